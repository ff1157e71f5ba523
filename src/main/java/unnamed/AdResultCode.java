package unnamed;

import com.tnkfactory.ad.AdError;

/**
 * Listener of one ad with empty callbacks to override, and the result codes its close and result
 * callbacks carry.
 */
public class AdResultCode {
    public static final int CLOSED = 0;
    public static final int COMPLETED = 1;
    public static final int UNKNOWN = -1;

    public void onClick(LoadableAd ad) {
    }

    public void onError(LoadableAd ad, AdError error) {
    }

    public void onClose(LoadableAd ad, int reason) {
    }

    public void onShow(LoadableAd ad) {
    }

    public void onLoad(LoadableAd ad) {
    }
}
