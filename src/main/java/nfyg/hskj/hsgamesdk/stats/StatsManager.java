package nfyg.hskj.hsgamesdk.stats;

import android.content.Context;

import com.fenvemex.hsbb.statistics.StatisticsManager;

/** The game SDK's events, handed to the app's statistics. */
public class StatsManager {
    private static final StatsManager INSTANCE = new StatsManager();

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    public void onEvent(String eventId, Context context, String label, String param) {
        StatisticsManager.Builder().send(context, eventId, label, param);
    }
}
