/*
 * Relative layout with three main-image slots: a plain ImageView, a com.facebook.ads MediaView and
 * a Google ads formats MediaView. Each slot is a public field read through a getter and stays null
 * until assigned elsewhere. Each constructor passes its arguments straight to RelativeLayout and
 * keeps the context.
 */
package com.prilatec.sdk.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.MediaView;

public class CustomNativeImageView extends RelativeLayout {

    public Context context;

    public ImageView imageView;
    public MediaView facebookMediaView;
    /**
     * Fully qualified because the imported name MediaView already refers to the com.facebook.ads
     * class.
     */
    public com.google.android.gms.ads.formats.MediaView googleMediaView;

    public ImageView getImageView() {
        return imageView;
    }

    public MediaView getFacebookMediaView() {
        return facebookMediaView;
    }

    public com.google.android.gms.ads.formats.MediaView getGoogleMediaView() {
        return googleMediaView;
    }

    public CustomNativeImageView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomNativeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setHouseImageViewScaleType(ImageView.ScaleType type) {

    }

    public void setHouseImageAdjustViewBound(boolean adjustViewBound) {

    }
}
