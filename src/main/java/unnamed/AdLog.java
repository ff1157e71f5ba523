/*
 * Logs at debug level, using the tag "Ads" when the given tag is empty.
 */
package unnamed;

import android.util.Log;

/**
 * The ad code's logger.
 */
public final class AdLog {
    public static void log(String tag, String msg) {
        Log.d(tag.isEmpty() ? "Ads" : tag, String.valueOf(msg));
    }
}
