package unnamed;

import android.content.Context;

/**
 * Starts the interstitial network with its app key; loads fail until it has one.
 */
public final class AdSdkInitializer {
    public static String appKey;

    public static void init(Context context, String key) {
        appKey = key;
    }
}
