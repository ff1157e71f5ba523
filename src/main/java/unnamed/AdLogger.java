package unnamed;

/**
 * Second logger name of the ad code, over AdLog.
 */
public final class AdLogger {
    public static void log(String tag, String msg) {
        AdLog.log(tag, msg);
    }

    public static void error(String msg) {
        AdLog.log("AdError", msg);
    }
}
