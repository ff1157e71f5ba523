// Stand-in for the Facebook Audience Network SDK's native ad container (com.facebook.ads.NativeAdLayout): a plain view, type only.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
