package unnamed;

/**
 * Sets a template view's visibility a delay after the ad was first seen.
 */
public class TimedAction {
    public final String key;
    public final long delayMillis;
    public final int visibility;

    public TimedAction(String key, long delayMillis, int visibility) {
        this.key = key;
        this.delayMillis = delayMillis;
        this.visibility = visibility;
    }
}
