// Part of the Pangle SDK stand-in (no such class in the SDK): the loader TTAdSdk's manager makes. It
// answers on the main thread, as the SDK does: an empty code id is a load error (40006, as the SDK
// reports an invalid code id), otherwise getAdCount() plain image ads (image mode 3) for the code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PlainAdNative implements TTAdNative {
    private final Context context;

    public PlainAdNative(Context context) { this.context = context; }

    @Override
    public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adSlot.getCodeId())) {
                listener.onError(40006, "invalid code id");
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.getAdCount(); i++) {
                ads.add(new PlainFeedAd(context, adSlot.getCodeId(), 3));
            }
            listener.onFeedAdLoad(ads);
        });
    }
}
