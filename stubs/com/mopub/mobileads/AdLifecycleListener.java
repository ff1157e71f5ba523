// Stand-in for the MoPub SDK's ad lifecycle listeners (com.mopub.mobileads.AdLifecycleListener).
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

public interface AdLifecycleListener {
    interface FullscreenInteractionListener {
        default void onAdComplete(MoPubReward reward) {
        }

        default void onAdDismissed() {
        }
    }
}
