/*
 * Bridges compat-style accessibility callbacks to the platform AccessibilityNodeProvider. The
 * helper's overridable methods return compat nodes, and the nested adapters call them and unwrap
 * the results into platform AccessibilityNodeInfo objects. The default constructor picks which
 * adapter to build from the API level. The base callbacks return null or false, and the adapters
 * pass those results through unchanged.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityNodeHelper {
    /**
     * Holds a FocusNodeProvider, a NodeProviderAdapter or null, depending on the constructor used
     * and the API level; it is typed as Object.
     */
    public final Object provider;

    public Object getProvider() {
        return this.provider;
    }

    /**
     * Returns null by default; the adapter turns a null result into a null platform node rather
     * than unwrapping it.
     */
    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public List<AccessibilityNodeInfoCompat> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        return null;
    }

    public AccessibilityNodeInfoCompat findFocus(int focus) {
        return null;
    }

    /**
     * KitKat and later get FocusNodeProvider, which also forwards findFocus. Jelly Bean gets the
     * base adapter. Older versions get no provider, because AccessibilityNodeProvider only exists
     * from Jelly Bean on.
     */
    public AccessibilityNodeHelper() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.provider = new FocusNodeProvider(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.provider = new NodeProviderAdapter(this);
        } else {
            this.provider = null;
        }
    }

    public AccessibilityNodeHelper(Object provider) {
        this.provider = provider;
    }

    public static class FocusNodeProvider extends NodeProviderAdapter {
        public FocusNodeProvider(AccessibilityNodeHelper accessibilityNodeHelper) {
            super(accessibilityNodeHelper);
        }

        @Override
        public AccessibilityNodeInfo findFocus(int focus) {
            AccessibilityNodeInfoCompat node = this.helper.findFocus(focus);
            return node == null ? null : node.unwrap();
        }
    }

    public static class NodeProviderAdapter extends AccessibilityNodeProvider {
        public final AccessibilityNodeHelper helper;

        public NodeProviderAdapter(AccessibilityNodeHelper accessibilityNodeHelper) {
            this.helper = accessibilityNodeHelper;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            AccessibilityNodeInfoCompat node = this.helper.createAccessibilityNodeInfo(virtualViewId);
            return node == null ? null : node.unwrap();
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
            // A null list from the helper is returned as null, not as an empty list; otherwise
            // each compat node is unwrapped in order into a new list of the same size.
            List<AccessibilityNodeInfoCompat> nodes = this.helper.findAccessibilityNodeInfosByText(text, virtualViewId);
            if (nodes == null) {
                return null;
            }
            List<AccessibilityNodeInfo> infos = new ArrayList<AccessibilityNodeInfo>();
            int count = nodes.size();
            for (int i = 0; i < count; i++) {
                infos.add(nodes.get(i).unwrap());
            }
            return infos;
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            // Actions are forwarded unchanged to the helper's performAction, which returns false by
            // default.
            return this.helper.performAction(virtualViewId, action, arguments);
        }
    }
}
