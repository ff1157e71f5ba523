package unnamed;

import android.graphics.RectF;

public class CornerTreatment {
    public void getCornerPath(ShapePath path, float angle, float interpolation, RectF bounds, CornerSize size) {
        // The bounds are used only to get the radius. angle and interpolation are passed through
        // unchanged.
        getCornerPath(path, angle, interpolation, size.getCornerSize(bounds));
    }

    public void getCornerPath(ShapePath path, float angle, float interpolation, float radius) {
        throw null;
    }
}
