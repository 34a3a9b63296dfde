package nfyg.hskj.hsgamesdk.stats;

import com.fenvemex.hsbb.statistics.StatisticsManager;

import nfyg.hskj.hsgamesdk.SdkContext;
import nfyg.hskj.hsgamesdk.model.event.AppEventLog;

/** Reports the game SDK's app events and names the places that requests come from. */
public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    /** The tag of a position type; the caller appends the position within it. */
    public static String getPosTag(int appPosType) {
        return appPosType + "_";
    }

    public void report(AppEventLog log) {
        StatisticsManager.Builder().send(SdkContext.getContext(), String.valueOf(log.eventId), log.eventData);
    }
}
