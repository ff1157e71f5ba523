/*
 * Container view that keeps the Context it was built with and three layout slots: a Google
 * UnifiedNativeAdView, a com.facebook.ads NativeAdLayout and a plain default FrameLayout. The
 * slots are public fields read through getters, and they stay null until other code assigns them.
 */
package com.prilatec.sdk.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class CustomNativeAdLayout extends FrameLayout {

    /**
     * Every constructor sets this to the context passed in.
     */
    public Context context;

    public UnifiedNativeAdView admobLayout;
    public NativeAdLayout facebookLayout;

    public FrameLayout defaultLayout;

    public UnifiedNativeAdView getAdmobLayout() {
        return admobLayout;
    }

    public NativeAdLayout getFacebookLayout() {
        return facebookLayout;
    }

    public FrameLayout getDefaultLayout() {
        return defaultLayout;
    }

    public CustomNativeAdLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CustomNativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomNativeAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
