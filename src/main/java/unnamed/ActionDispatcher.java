package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * Runs a template action. Type 100 (play the ad's media) reports COMPLETED; other types are logged
 * and ignored.
 */
public class ActionDispatcher {
    public final Context context;
    public final AdConfig config;

    public ActionDispatcher(Context context, AdConfig config) {
        this.context = context;
        this.config = config;
    }

    public void dispatch(int type, Map<String, Object> extras, AdCallback callback) {
        if (type == 100) {
            if (callback != null) {
                callback.onSuccess(AdResultCode.COMPLETED);
            }
        } else {
            AdLogger.log("action", "ignored " + type);
        }
    }
}
