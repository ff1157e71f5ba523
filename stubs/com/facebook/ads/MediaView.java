// Stand-in for the Facebook Audience Network SDK's media view (com.facebook.ads.MediaView): a plain view, type only.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
