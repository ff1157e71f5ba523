/*
 * Native ad view that starts ad loading when it is constructed and then holds what a renderer
 * needs: the container layout, views for the title, body, icon, main image, call-to-action and ad
 * choices, resource ids for those slots, and fallback "house" images and texts. Both constructors
 * run initUI, which creates and initializes an AdInitializer, starts an AdTasks.InitTask given
 * this view, and then removes all child views. setNativeAdContainer stores the container and
 * inflates its inner layout. setAdInfo builds and prepares the AdInfo for a zone. The mute and
 * child-directed setters write to the shared AdSettings instance instead of fields on the view.
 */
package com.prilatec.sdk.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AdInitializer;
import unnamed.AdTasks;
import unnamed.AdInfo;
import unnamed.AdSettings;
import unnamed.AdLog;
import unnamed.NativeAdListener;

public class BaseNativeAd extends FrameLayout {

    public AdInitializer adLoader;
    /**
     * Created with the field, and field initializers run before the constructor body, so initUI
     * and the setters below never see it null.
     */
    public AdSettings adSettings = new AdSettings();
    public AdInfo adInfo;
    /**
     * Plain ints that stay 0 until their setters store a value.
     */
    public int houseIconImage;
    public int houseMainImage;
    public String houseTitleText;
    public String houseBodyText;
    public String houseAdCallToActionText;

    /**
     * Root view inflated from containerLayoutId by setNativeAdContainer; null until that method
     * runs.
     */
    public View nativeAdInnerContainer;

    public Button adCallToAction;
    public ViewGroup adChoicesContainer;
    public CustomNativeAdLayout nativeAdContainer;
    public TextView titleText;
    public TextView bodyText;
    public CustomNativeIconView iconImage;

    public CustomNativeImageView mainImage;

    /**
     * Layout resource id last passed to setNativeAdContainer, also returned by getRLayout.
     */
    public int containerLayoutId;

    /**
     * Slot resource ids start at 0; the private setters below write them, and the fields are also
     * public.
     */
    public int titleId;
    public int textId;
    public ImageView commonIconImage;
    public int iconId;
    public int contentImageId;
    public int actionId;
    public int adChoicesContainerId;
    public int privacyIconId;

    @Deprecated
    public BaseNativeAd(Context context) {
        super(context);
        initUI();
    }

    @Deprecated
    public BaseNativeAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    /**
     * Any exception from the loader or the task is caught and logged, so construction still
     * succeeds; if an earlier step throws, the later steps, including removeAllViews, are skipped.
     */
    public void initUI() {
        try {
            adLoader = new AdInitializer(getContext());
            adLoader.initialize();
            // Started only after adLoader.initialize() has returned without throwing.
            AdTasks.InitTask task = new AdTasks.InitTask(BaseNativeAd.this);
            task.execute();
            removeAllViews();
        } catch (Exception e) {
            AdLog.log("", "Bidmad BaseNativeAd initUI error : " + e.toString());
        }
    }

    public void setNativeAdListener(NativeAdListener listener) {}
    /**
     * Mute and child-directed flags are forwarded to adSettings, not kept on the view.
     */
    public void setMute(boolean isMute) {  adSettings.setMute(isMute); }
    public void setChildDirected(boolean isChildDirected) {  adSettings.setChildDirected(isChildDirected); }

    public int getHouseMainImage() {
        return houseMainImage;
    }
    public int getHouseIconImage() {
        return houseIconImage;
    }
    public String getHouseTitleText() {
        return houseTitleText;
    }
    public String getHouseBodyText() {
        return houseBodyText;
    }
    public String getHouseAdCallToActionText() {
        return houseAdCallToActionText;
    }

    public void setHouseMainImage(int houseMainImage) {
        this.houseMainImage = houseMainImage;
    }
    public void setHouseIconImage(int houseIconImage) {
        this.houseIconImage = houseIconImage;
    }
    public void setHouseTitleText(String houseTitleText) {
        this.houseTitleText = houseTitleText;
    }
    public void setHouseBodyText(String houseBodyText) {
        this.houseBodyText = houseBodyText;
    }
    public void setHouseAdCallToActionText(String houseAdCallToActionText) {
        this.houseAdCallToActionText = houseAdCallToActionText;
    }

    public View getNativeAdInnerContainer() {
        return nativeAdInnerContainer;
    }

    public Button getAdCallToAction() {
        return adCallToAction;
    }

    public void setAdCallToAction(Button adCallToAction) {
        this.adCallToAction = adCallToAction;
    }

    public ViewGroup getAdChoicesContainer() {
        return adChoicesContainer;
    }

    public void setAdChoicesContainer(ViewGroup adChoicesContainer) {
        this.adChoicesContainer = adChoicesContainer;
    }

    public CustomNativeAdLayout getNativeAdContainer() {
        return nativeAdContainer;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public void setTitleText(TextView titleText) {
        this.titleText = titleText;
    }

    public TextView getBodyText() {
        return bodyText;
    }

    public void setBodyText(TextView bodyText) {
        this.bodyText = bodyText;
    }

    public CustomNativeIconView getIconImage() {
        return iconImage;
    }

    public void setIconImage(CustomNativeIconView iconImage) {
        this.iconImage = iconImage;
    }

    private ImageView getCommonIconImage() {
        return commonIconImage;
    }

    private void setCommonIconImage(ImageView commonIconImage) {
        this.commonIconImage = commonIconImage;
    }

    private CustomNativeImageView getMainImage() {
        return mainImage;
    }

    private void setMainImage(CustomNativeImageView mainImage) {
        this.mainImage = mainImage;
    }

    /**
     * Stores the container and layout id, then inflates that layout with a null parent, so the
     * inflated root is attached to nothing and its XML layout_ attributes are not turned into
     * layout params.
     */
    public void setNativeAdContainer(CustomNativeAdLayout nativeAdContainer, int id) {
        LayoutInflater inflater;
        this.nativeAdContainer = nativeAdContainer;
        this.containerLayoutId = id;

        inflater = LayoutInflater.from(getContext());
        nativeAdInnerContainer = inflater.inflate(id, null);
    }

    private int getRLayout() {
        return containerLayoutId;
    }

    private int getTitleID() {
        return titleId;
    }

    private void setTitleID(int titleID) {
        this.titleId = titleID;
    }

    private int getTextID() {
        return textId;
    }

    private void setTextID(int textID) {
        this.textId = textID;
    }

    private int getIconID() {
        return iconId;
    }

    private void setIconID(int iconID) {
        this.iconId = iconID;
    }

    private int getContentImageID() {
        return contentImageId;
    }

    private void setContentImageID(int contentImageID) {
        this.contentImageId = contentImageID;
    }

    private int getActionID() {
        return actionId;
    }

    private void setActionID(int actionID) {
        this.actionId = actionID;
    }

    private int getAdChoicesContainerID() {
        return adChoicesContainerId;
    }

    private void setAdChoicesContainerID(int adChoicesContainerID) {
        this.adChoicesContainerId = adChoicesContainerID;
    }

    private int getPrivacyIconID() {
        return privacyIconId;
    }

    private void setPrivacyIconID(int privacyIconID) {
        this.privacyIconId = privacyIconID;
    }

    /**
     * Replaces any earlier AdInfo with a new one for the zone and calls prepare on it right away;
     * BaseReward.setAdInfo builds one without calling prepare.
     */
    public void setAdInfo(String zoneid) {
        adInfo = new AdInfo(zoneid);
        adInfo.prepare();
    }
}
