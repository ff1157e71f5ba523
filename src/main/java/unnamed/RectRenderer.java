package unnamed;

import android.graphics.RectF;

public class RectRenderer {
    public void drawRect(ShapeOutline path, float first, float second, RectF rectF, CornerRadiusProvider radiusProvider) {
        // The rect is used only to get the radius. first and second are passed through unchanged.
        drawCircle(path, first, second, radiusProvider.getRadius(rectF));
    }

    public void drawCircle(ShapeOutline path, float first, float second, float radius) {
        throw null;
    }
}
