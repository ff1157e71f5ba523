// Stand-in for the Pangle SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk): no network and no
// init; its manager makes loaders that build plain ads from the request (PlainFeedAd).
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = PlainAdNative::new;

    public static TTAdManager getAdManager() { return MANAGER; }
}
