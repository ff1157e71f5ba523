package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class ViewVisibilityChecker {
    /**
     * True when the view is shown and has a size; with onScreen, also when part of it is on screen.
     */
    public static boolean isVisible(View view, boolean onScreen) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        return !onScreen || view.getGlobalVisibleRect(new Rect());
    }
}
