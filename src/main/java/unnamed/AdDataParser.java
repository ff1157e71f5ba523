package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tnkfactory.ad.pub.af;
import com.tnkfactory.ad.pub.ah;
import com.tnkfactory.ad.pub.am;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a template ad. The template's "layout" is a tree of nodes:
 * {"id": key, "type": frame|linear|text|button|toggle|image|rating|video|youtube|web,
 * "width"/"height": px (default match/wrap), "visible": false, "animation": name,
 * "click": message what, "code": its arg1, "toggle": message what, "link": keyword,
 * "children": [nodes]}. fields maps keys to the texts of text views; each data item
 * {"id", "delay", "visible"} is a timed action. createView builds the views and keys them in
 * viewMap by id.
 */
public class AdDataParser {
    public final JSONObject rootLayout;
    public final JSONObject fields;
    public final Map<String, View> viewMap = new HashMap<>();
    public final Map<String, String> animationMap = new HashMap<>();
    /** key to {what, arg1} of the message its click sends */
    public final Map<String, int[]> clickActions = new HashMap<>();
    public final List<TimedAction> timedActions = new ArrayList<>();
    public final Map<String, Integer> visibilityMap = new HashMap<>();
    public final Map<String, Integer> toggleMap = new HashMap<>();
    public final Map<String, String> linkMap = new HashMap<>();
    public final JSONArray dataItems;
    public final JSONObject options;

    public AdDataParser(JSONObject template, JSONObject fields, JSONArray data, boolean sandbox) {
        this.rootLayout = template.optJSONObject("layout");
        this.options = template.optJSONObject("options") != null ? template.optJSONObject("options") : new JSONObject();
        this.fields = fields;
        this.dataItems = data != null ? data : new JSONArray();
        for (int i = 0; i < dataItems.length(); i++) {
            JSONObject item = dataItems.optJSONObject(i);
            if (item != null) {
                timedActions.add(new TimedAction(item.optString("id"), item.optLong("delay"),
                        item.optBoolean("visible", true) ? View.VISIBLE : View.GONE));
            }
        }
    }

    /**
     * Builds the node and its children; depth is the depth of the parent node, -1 for the root.
     */
    public View createView(Context context, int orientation, int deviceType, JSONObject node, int depth) {
        View view;
        switch (node.optString("type")) {
            case "frame": view = new FrameLayout(context); break;
            case "linear": view = new LinearLayout(context); ((LinearLayout) view).setOrientation(LinearLayout.VERTICAL); break;
            case "text": view = new TextView(context); break;
            case "button": view = new Button(context); break;
            case "toggle": view = new ToggleButton(context); break;
            case "image": view = new ImageView(context); break;
            case "rating": view = new af(context); break;
            case "video": view = new ah(context); break;
            case "youtube": view = new am(context); break;
            case "web": view = new FrameLayout(context); break;
            default: return null;
        }
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(node.optInt("width", ViewGroup.LayoutParams.MATCH_PARENT),
                node.optInt("height", ViewGroup.LayoutParams.WRAP_CONTENT)));
        String key = node.optString("id", null);
        if (key != null) {
            viewMap.put(key, view);
            if (view instanceof TextView && fields.has(key)) {
                ((TextView) view).setText(fields.optString(key));
            }
            if (node.has("animation")) animationMap.put(key, node.optString("animation"));
            if (node.has("click")) clickActions.put(key, new int[]{node.optInt("click"), node.optInt("code")});
            if (node.has("toggle")) toggleMap.put(key, node.optInt("toggle"));
            if (node.has("link")) linkMap.put(key, node.optString("link"));
            if (node.has("visible")) visibilityMap.put(key, node.optBoolean("visible") ? View.VISIBLE : View.GONE);
        }
        JSONArray children = node.optJSONArray("children");
        if (children != null && view instanceof ViewGroup) {
            for (int i = 0; i < children.length(); i++) {
                View child = createView(context, orientation, deviceType, children.optJSONObject(i), depth + 1);
                if (child != null) {
                    ((ViewGroup) view).addView(child);
                }
            }
        }
        return view;
    }
}
