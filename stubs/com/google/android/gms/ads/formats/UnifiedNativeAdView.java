// Stand-in for Google Mobile Ads' old native ad view (com.google.android.gms.ads.formats.UnifiedNativeAdView, gone since GMA 20; no GMA package is on Maven Central): a plain view, type only.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context) {
        super(context);
    }
}
