// Stand-in for the ad mediation SDK's interstitial slot (com.prilatec.sdk.interstitial.BaseInterstitial),
// keeping its obfuscated member names. The SDK passes each adapter event on to the host and its
// waterfall; here each lands in events, in order: p(logType) a failed load (the log type: the SDK
// moves to the next network), n() loaded, q() loaded with auto-show (the SDK shows at once), r()
// shown, o() closed. y is the id of the adapter that loaded; z.f logs an impression for an entry.
package com.prilatec.sdk.interstitial;

import android.app.Activity;

import com.prilatec.sdk.arpm.model.ARPMEntry;

import java.util.ArrayList;
import java.util.List;

public class BaseInterstitial {
    public final Activity currentActivity;
    public final List<String> events = new ArrayList<>();
    public final ImpressionLog z = new ImpressionLog();
    public String y;

    public BaseInterstitial(Activity activity) {
        this.currentActivity = activity;
    }

    public Activity getCurrentActivity() { return currentActivity; }

    public void p(String logType) { events.add(logType); }

    public void n() { events.add("loaded"); }

    public void q() { events.add("autoshow"); }

    public void r() { events.add("shown"); }

    public void o() { events.add("closed"); }

    public static class ImpressionLog {
        public final List<String> adapterIds = new ArrayList<>();

        public void f(ARPMEntry entry, BaseInterstitial owner, String adapterId) {
            adapterIds.add(adapterId);
        }
    }
}
