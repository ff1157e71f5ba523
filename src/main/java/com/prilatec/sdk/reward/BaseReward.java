/*
 * Reward ad layout, built on BaseAdLayout, that starts SDK setup when constructed and then holds
 * what a reward request needs: the zone in AdInfo, the per-ad AdSettings, the listener and the
 * Activity to show in. initUI creates and initializes an AdInitializer, initializes adSettings and
 * starts an AdTasks.InitTask given this layout; it logs any exception instead of throwing. The
 * mute, child-directed and user id setters forward their values to adSettings.
 */
package com.prilatec.sdk.reward;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.prilatec.sdk.BaseAdLayout;
import com.prilatec.sdk.defined.ADS;

import unnamed.AdInitializer;
import unnamed.AdTasks;
import unnamed.AdInfo;
import unnamed.AdSettings;
import unnamed.AdLog;
import unnamed.RewardListener;

public class BaseReward extends BaseAdLayout {

    public AdInitializer adLoader;
    public AdSettings adSettings = new AdSettings();
    public AdInfo adInfo;
    public RewardListener rewardListener = null;
    /**
     * Only the single-argument constructor assigns this; the constructors that take attributes
     * leave it null.
     */
    public Context context;
    public Activity currentActivity;

    /**
     * Returns null until setAdInfo has run, otherwise the zone id held by adInfo.
     */
    private String getZoneId() {
        AdInfo info = this.adInfo;
        if(info != null)
            return info.getZoneId();

        return null;
    }

    @Deprecated
    public BaseReward(Context context) {
        super(context);
        ADS.LOADSTATUS.IDLE.getName();
        this.context = context;
        initUI();
    }

    @Deprecated
    public BaseReward(Context context , AttributeSet attrs) {
        super(context, attrs);
        ADS.LOADSTATUS.IDLE.getName();
        initUI();
    }

    @Deprecated
    public BaseReward(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        ADS.LOADSTATUS.IDLE.getName();
        initUI();
    }

    public void initUI() {
        try {
            // Looks up AsyncTask by name first, so if that class cannot be loaded the
            // ClassNotFoundException goes to the catch and none of the loader steps run.
            Class.forName("android.os.AsyncTask");
            adLoader = new AdInitializer(getContext());
            adLoader.initialize();
            // Runs before the task starts, so adSettings is initialized before InitTask receives
            // this layout.
            adSettings.init();
            AdTasks.InitTask task = new AdTasks.InitTask(BaseReward.this);
            task.execute();
        } catch (Exception e) {
            AdLog.log("", "initUI error : " + e.getMessage());
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setActivity(Activity activity) {
        this.currentActivity = activity;
    }

    public RewardListener getRewardListener() {
        return rewardListener;
    }

    public void setRewardListener(RewardListener listener) {
        this.rewardListener = listener;
    }

    public void setMute(boolean isMute) { adSettings.setMute(isMute); }

    public void setChildDirected(boolean isChildDirected) { adSettings.setChildDirected(isChildDirected); }

    public void setUserId(String userId) { adSettings.setUserId(userId); }

    /**
     * @param zoneid zone id of the ad.
     */
    public void setAdInfo(String zoneid) {
        // Each call replaces the earlier AdInfo, which changes what getZoneId returns.
        adInfo = new AdInfo(zoneid);
    }

}
