package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

public final class ActionUtils {
    /** Click endpoint of the ad server, set by the host. */
    public static String clickUrl = "http://127.0.0.1/click";

    /**
     * Opens the URL in a viewer; in a new task when asked or when the context is no Activity.
     */
    public static void openUrl(Context context, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static String buildUrl(long adId, String keyword, long campaignId, int code, Map<String, Object> extras) {
        Uri.Builder builder = Uri.parse(clickUrl).buildUpon()
                .appendQueryParameter("ad", String.valueOf(adId))
                .appendQueryParameter("campaign", String.valueOf(campaignId))
                .appendQueryParameter("code", String.valueOf(code));
        if (keyword != null) {
            builder.appendQueryParameter("keyword", keyword);
        }
        if (extras != null) {
            for (Map.Entry<String, Object> e : extras.entrySet()) {
                builder.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return builder.build().toString();
    }
}
