package unnamed;

import android.graphics.RectF;

/**
 * Gives a corner's radius for the given bounds.
 */
public interface CornerSize {
    float getCornerSize(RectF bounds);
}
