/*
 * Relative layout with two icon slots, a plain ImageView and a com.facebook.ads MediaView, plus
 * the Context it was built with. Both slots are public fields read through getters and stay null
 * until assigned elsewhere; each constructor only passes its arguments to RelativeLayout and
 * stores the context.
 */
package com.prilatec.sdk.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.MediaView;

public class CustomNativeIconView extends RelativeLayout {

    public Context context;

    public ImageView iconView;
    public MediaView facebookIconView;

    public ImageView getIconView() {
        return iconView;
    }

    public MediaView getFacebookIconView() {
        return facebookIconView;
    }

    public CustomNativeIconView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomNativeIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomNativeIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
