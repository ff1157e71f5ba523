package unnamed;

import android.util.Log;

/**
 * The ad code's logger. It never throws.
 */
public final class AdLog {
    public static void log(String tag, String msg) {
        try {
            Log.d(tag.isEmpty() ? "Ads" : tag, String.valueOf(msg));
        } catch (Exception ignored) {
        }
    }
}
