/*
 * Wraps a prebuilt root view and keeps the tables that drive it. viewMap resolves keys to views.
 * The constructor applies the initial visibilities, and setHandler later turns the click, toggle
 * and link tables into Handler messages. TimedActionRunnable reads views back through findView.
 * Every visibility, click and link key must be present in viewMap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hosts the view tree built from a template and finds its views by key. Once given a handler,
 * clicks send their message, toggles send theirs with arg1 1 when checked, and links send message 9
 * with their keyword.
 */
public class TemplateContentView extends FrameLayout {
    /**
     * Key to view; every lookup in this class goes through it, so keys in the other tables must
     * match these.
     */
    public final Map<String, View> viewMap;
    public final Map<String, String> animationNames;
    /**
     * Each int[] holds the message what at index 0 and arg1 at index 1, e.g. [3, 1] sends what 3
     * with arg1 1.
     */
    public final Map<String, int[]> clickActions;
    public final List<TimedAction> timedActions;
    public final Map<String, Integer> toggleMap;
    public final Map<String, String> linkMap;

    public TemplateContentView(Context context, View root, Map<String, View> viewMap, Map<String, String> animationMap,
                   Map<String, int[]> clickActions, List<TimedAction> timedActions, Map<String, Integer> visibilityMap,
                   Map<String, Integer> toggleMap, Map<String, String> linkMap, JSONArray dataItems, JSONObject options, int width) {
        super(context);
        this.viewMap = viewMap;
        this.animationNames = animationMap;
        this.clickActions = clickActions;
        this.timedActions = timedActions;
        this.toggleMap = toggleMap;
        this.linkMap = linkMap;
        // A visibility key with no view makes get return null, and this line then throws
        // NullPointerException.
        for (Map.Entry<String, Integer> e : visibilityMap.entrySet()) {
            viewMap.get(e.getKey()).setVisibility(e.getValue());
        }
        addView(root);
    }

    public View findView(String key) {
        return viewMap.get(key);
    }

    public void setHandler(final Handler handler) {
        for (final Map.Entry<String, int[]> e : clickActions.entrySet()) {
            findView(e.getKey()).setOnClickListener(v -> handler.obtainMessage(e.getValue()[0], e.getValue()[1], 0).sendToTarget());
        }
        for (final Map.Entry<String, Integer> e : toggleMap.entrySet()) {
            View view = findView(e.getKey());
            // Toggle keys whose view is missing or is not a CompoundButton are skipped without
            // error.
            if (view instanceof CompoundButton) {
                ((CompoundButton) view).setOnCheckedChangeListener((b, checked) ->
                        handler.obtainMessage(e.getValue(), checked ? 1 : 0, 0).sendToTarget());
            }
        }
        // Runs after the click loop, so a key in both tables ends up with the link listener, since
        // setOnClickListener keeps only the last one set.
        for (final Map.Entry<String, String> e : linkMap.entrySet()) {
            findView(e.getKey()).setOnClickListener(v -> handler.obtainMessage(9, 0, 0, e.getValue()).sendToTarget());
        }
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }
}
