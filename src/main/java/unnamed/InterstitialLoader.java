package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tnkfactory.ad.AdError;

/**
 * Loads and shows one interstitial of a placement, answering on the main thread: without an app
 * key the load fails (FAIL_SYSTEM), without a unit id there is no ad (FAIL_NO_AD), otherwise a
 * plain ad loads. show() opens it in a dialog: a tap on it is a click, and dismissing it closes.
 */
public class InterstitialLoader extends LoadableAd {
    public final Context context;
    public AdResultCode listener = new AdResultCode();
    public boolean loaded;

    public InterstitialLoader(Context context, String unitId) {
        super(unitId);
        this.context = context;
    }

    public void setListener(AdResultCode listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(AdSdkInitializer.appKey)) {
                listener.onError(this, AdError.FAIL_SYSTEM);
            } else if (TextUtils.isEmpty(unitId)) {
                listener.onError(this, AdError.FAIL_NO_AD);
            } else {
                loaded = true;
                listener.onLoad(this);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        final AlertDialog dialog = new AlertDialog.Builder(context).setMessage(unitId).create();
        dialog.setOnShowListener(d -> listener.onShow(this));
        dialog.setOnDismissListener(d -> listener.onClose(this, AdResultCode.CLOSED));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Open", (d, which) -> listener.onClick(this));
        dialog.show();
    }
}
