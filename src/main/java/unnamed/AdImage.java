package unnamed;

import android.graphics.Bitmap;

/**
 * A creative image, with the variant shown while its view is pressed or checked (may be null).
 */
public class AdImage {
    public Bitmap bitmap;
    public Bitmap selectedBitmap;

    public AdImage(Bitmap bitmap, Bitmap selectedBitmap) {
        this.bitmap = bitmap;
        this.selectedBitmap = selectedBitmap;
    }
}
