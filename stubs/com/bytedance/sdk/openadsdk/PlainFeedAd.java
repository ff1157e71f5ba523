// Part of the Pangle SDK stand-in (no such class in the SDK): the plain feed ad that PlainAdNative
// builds from a request. Title is the code id; the icon and image point at placeholder ad:// URLs; a
// video ad (mode 5 or 50) gives a plain frame as its ad view. Registering the views reports the show
// once the container is attached, and clicks on the registered views, as the SDK does.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class PlainFeedAd implements TTFeedAd {
    private final Context context;
    private final String codeId;
    private final int imageMode;
    private View adView;

    public PlainFeedAd(Context context, String codeId, int imageMode) {
        this.context = context;
        this.codeId = codeId;
        this.imageMode = imageMode;
    }

    @Override public String getTitle() { return codeId; }
    @Override public String getDescription() { return "Sponsored"; }
    @Override public String getButtonText() { return null; }

    @Override
    public View getAdLogoView() {
        TextView logo = new TextView(context);
        logo.setText("AD");
        return logo;
    }

    @Override public TTImage getIcon() { return new TTImage(48, 48, "ad://" + codeId + "/icon"); }

    @Override
    public List<TTImage> getImageList() {
        return Collections.singletonList(imageMode == 33 ? new TTImage(600, 600, "ad://" + codeId + "/image")
                : new TTImage(1200, 628, "ad://" + codeId + "/image"));
    }

    @Override public int getImageMode() { return imageMode; }

    @Override
    public View getAdView() {
        if (adView == null && (imageMode == 5 || imageMode == 50)) {
            adView = new FrameLayout(context);
        }
        return adView;
    }

    @Override
    public TTAdDislike getDislikeDialog(final Activity activity) {
        return () -> new AlertDialog.Builder(activity).setTitle("Dislike")
                .setItems(new String[]{"Not interested"}, null).show();
    }

    @Override
    public void setVideoAdListener(VideoAdListener listener) {}

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> imageViews, List<View> clickViews,
                                           List<View> creativeViews, View dislikeView, final AdInteractionListener listener) {
        for (View view : imageViews) view.setOnClickListener(v -> listener.onAdClicked(v, this));
        for (View view : clickViews) view.setOnClickListener(v -> listener.onAdClicked(v, this));
        for (View view : creativeViews) view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        container.post(() -> listener.onAdShow(this));
    }
}
