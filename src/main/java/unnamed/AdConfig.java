package unnamed;

import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What one served template ad says: its template, creative and behaviour flags (int flags: 1 is on).
 */
public class AdConfig {
    public JSONObject template;
    public JSONObject templateFields;
    public JSONArray templateData;
    public int templateWidth;

    public long adId;
    public long campaignId;
    public String keyword;
    public String landingUrl;
    public long minPauseMillis;
    public int animationType;
    public int focusMode;

    /** Images keyed by the name of the view that shows them. */
    public Map<String, AdImage> images = new HashMap<>();
    public WebView webView;
    public int layoutType;
    public int webViewMode;
    public String baseUrl;
    public String htmlData;

    public String mediaPath;
    public int autoPlay;
    public int autoMediaFlag;
    public int muteOnStart;
    public String youtubeId;

    public float rating;
    public String title;
    public String description;
    public String subDescription;
    public String subtitle;
}
