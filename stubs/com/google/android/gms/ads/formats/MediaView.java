// Stand-in for Google Mobile Ads' old media view (com.google.android.gms.ads.formats.MediaView): a plain view, type only.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
