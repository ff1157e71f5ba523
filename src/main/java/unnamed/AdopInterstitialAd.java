/*
 * Loads one interstitial through InterstitialLoader for a given ad unit and relays the loader's
 * callbacks to a BaseInterstitial. Failures call p with a no-fill or fail log type name, a close
 * calls o, and a load calls q when the config asks for auto-show and n otherwise. loadInterstitial
 * must run before show, since it sets the loader, interstitial and entry that show reads.
 */
package unnamed;

import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.interstitial.BaseInterstitial;
import com.tnkfactory.ad.AdError;

public class AdopInterstitialAd {
    public InterstitialLoader loader;
    public BaseInterstitial interstitial;
    public NetworkConfig config = null;
    public ARPMEntry entry;

    /**
     * Does nothing unless a loader exists and has finished loading; after showing, it calls r and
     * then z.f with the stored entry and the constant string.
     */
    public void show() {
        if (loader != null && loader.isLoaded()) {
            loader.show();
            interstitial.r();
            interstitial.z.f(entry, interstitial, "b5d47932-a5bf-4845-9945-4f5f3a8acd23");
        }
    }

    public String loadInterstitial(BaseInterstitial interstitial, final AdUnitInfo unit, NetworkConfig config, ARPMEntry entry) {

        try {
            // These fields are set first because the SDK init, the listener callbacks and the
            // catch block all read them through getInterstitial and getConfig.
            this.interstitial = interstitial;
            this.config = config;
            this.entry = entry;
            AdSdkInitializer.init(getInterstitial(this).getCurrentActivity(), this.config.getAppKey());
            loader = new InterstitialLoader(getInterstitial(this).getCurrentActivity(), unit.getUnitId());
            // Callbacks read interstitial and config from this object when they fire, not when the
            // listener is created, so a later loadInterstitial call changes the target of earlier
            // callbacks.
            loader.setListener(new AdResultCode() {

                @Override
                public void onClick(LoadableAd ad) {
                    super.onClick(ad);
                    AdLogger.log("b5d47932-a5bf-4845-9945-4f5f3a8acd23", "onClick");
                }

                @Override
                public void onError(LoadableAd ad, AdError adError) {
                    super.onError(ad, adError);
                    AdLogger.log("b5d47932-a5bf-4845-9945-4f5f3a8acd23", "onError : " + adError.getMessage());

                    // FAIL_NO_AD is separated from every other error so that it is reported with
                    // the NOFILL log type rather than FAIL.
                    if (adError == AdError.FAIL_NO_AD) {
                        getInterstitial(AdopInterstitialAd.this).p(ADS.LOGTYPE.TYPE_NOFILL.getName());
                    } else {
                        getInterstitial(AdopInterstitialAd.this).p(ADS.LOGTYPE.TYPE_FAIL.getName());
                    }
                }

                @Override
                public void onClose(LoadableAd ad, int closeReason) {
                    super.onClose(ad, closeReason);
                    AdLogger.log("b5d47932-a5bf-4845-9945-4f5f3a8acd23", "onClose : " + closeReason);
                    getInterstitial(AdopInterstitialAd.this).o();
                }

                @Override
                public void onShow(LoadableAd ad) {
                    super.onShow(ad);
                    AdLogger.log("b5d47932-a5bf-4845-9945-4f5f3a8acd23", "onShow");
                }

                @Override
                public void onLoad(LoadableAd ad) {
                    super.onLoad(ad);
                    AdLogger.log("b5d47932-a5bf-4845-9945-4f5f3a8acd23", "onLoad");
                    getInterstitial(AdopInterstitialAd.this).y = "b5d47932-a5bf-4845-9945-4f5f3a8acd23";
                    if (getConfig(AdopInterstitialAd.this).isAutoShow()) {
                        getInterstitial(AdopInterstitialAd.this).q();
                    } else {
                        getInterstitial(AdopInterstitialAd.this).n();
                    }
                }
            });
            loader.load();

        } catch (Exception e) {
            AdLogger.log("b5d47932-a5bf-4845-9945-4f5f3a8acd23", "Exception loadInterstitial : " + e.getMessage());
            getInterstitial(this).p(ADS.LOGTYPE.TYPE_FAIL.getName());
        }

        // The same constant string is returned whether or not loading started.
        return "b5d47932-a5bf-4845-9945-4f5f3a8acd23";
    }

    public static NetworkConfig getConfig(AdopInterstitialAd self) {
        return self.config;
    }

    public static BaseInterstitial getInterstitial(AdopInterstitialAd self) {
        return self.interstitial;
    }
}
