package nfyg.hskj.hsgamesdk.model.event;

/** One event of the game SDK's screens, as EventReporter sends it. */
public class AppEventLog {
    public int eventId;
    public String eventData;
}
