/*
 * Callbacks for a rewarded ad starting, being skipped, closing or failing.
 */
package unnamed;

public interface RewardCallback {
    void onStart();

    void onSkip();

    void onClose();

    void onError();
}
