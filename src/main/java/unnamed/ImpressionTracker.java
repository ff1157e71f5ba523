/*
 * Keeps the context and ad config it was built with; track passes the config's adId, turned into
 * text, to AdLogger under the tag "impression".
 */
package unnamed;

import android.content.Context;

/**
 * Reports that an ad was seen; logged.
 */
public class ImpressionTracker {
    public final Context context;
    public final AdConfig config;

    public ImpressionTracker(Context context, AdConfig config) {
        this.context = context;
        this.config = config;
    }

    public void track() {
        AdLogger.log("impression", String.valueOf(config.adId));
    }
}
