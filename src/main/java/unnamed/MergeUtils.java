package unnamed;

import android.text.TextUtils;

public final class MergeUtils {
    /**
     * The item's own value wins; the parent's fills it when empty.
     */
    public static String merge(String own, String parent) {
        return TextUtils.isEmpty(own) ? parent : own;
    }
}
