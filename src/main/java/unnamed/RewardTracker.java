package unnamed;

/**
 * Tracking of the reward video: "st" start, "sk" skip, "cp" complete; logged.
 */
public final class RewardTracker {
    public static void track(String code) {
        AdLog.log("RewardTracker", code);
    }
}
