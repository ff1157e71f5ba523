/*
 * Two top-level functions each take a fullscreen ad listener, plus a reward for completion, and do
 * nothing with their arguments.
 */
package unnamed

import com.mopub.common.MoPubReward
import com.mopub.mobileads.AdLifecycleListener

// No-op default implementations for FullscreenInteractionListener callbacks.
fun onAdComplete(listener: AdLifecycleListener.FullscreenInteractionListener, reward: MoPubReward) {
}

fun onAdDismissed(listener: AdLifecycleListener.FullscreenInteractionListener) {
}
