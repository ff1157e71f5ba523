/*
 * Relative layout that groups the views of a complete native ad template: the main image and the
 * icon, each in a plain ImageView and a com.facebook.ads MediaView form, the title and body text,
 * a call-to-action button and an ad-choices container. Every view slot is a public field that
 * stays null until other code fills it. Only bgColor has a setter, and it just stores the int;
 * nothing in this class applies it to the view.
 */
package com.prilatec.sdk.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;

public class CustomNativeTemplate extends RelativeLayout {

    public Context context;

    public ImageView imageView;
    public MediaView facebookMediaView;

    public ImageView iconView;
    public MediaView facebookIconView;

    public TextView titleView;
    public TextView bodyView;
    public Button ctaBtn;

    public RelativeLayout adChoiceView;

    /**
     * 0 until setBgColor stores a value.
     */
    public int bgColor;

    public ImageView getImageView() {
        return imageView;
    }

    public MediaView getFacebookMediaView() {
        return facebookMediaView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public MediaView getFacebookIconView() {
        return facebookIconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getBodyView() {
        return bodyView;
    }

    public Button getCtaBtn() {
        return ctaBtn;
    }

    public RelativeLayout getAdChoiceView() {
        return adChoiceView;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public CustomNativeTemplate(Context context) {
        super(context);
        this.context = context;
    }

    public CustomNativeTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomNativeTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

}
