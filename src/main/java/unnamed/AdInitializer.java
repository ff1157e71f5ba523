package unnamed;

import android.content.Context;

/**
 * Process-wide start of the ad networks; only the first call of initialize() does it.
 */
public class AdInitializer {
    public static boolean initialized;
    public final Context context;

    public AdInitializer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void initialize() {
        if (!initialized) {
            initialized = true;
            AdLog.log("", "ad networks initialized");
        }
    }
}
