/*
 * When run, writes one debug line under the tag "Ads" with adapterInfo's field a appended. All
 * four constructor arguments are kept in final fields set once.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.internal.ads.zzctb;
import com.google.android.gms.internal.ads.zzdot;
import com.google.android.gms.internal.ads.zzdpi;

/**
 * Runs after an adapter initialised: logs it as ready.
 */
public final class AdapterInitTask implements Runnable {
    public final AdapterInitCallback callback;
    public final zzdpi listener;
    public final zzdot adapterHolder;
    public final zzctb adapterInfo;

    public AdapterInitTask(AdapterInitCallback callback, zzdpi listener, zzdot adapterHolder, zzctb adapterInfo) {
        this.callback = callback;
        this.listener = listener;
        this.adapterHolder = adapterHolder;
        this.adapterInfo = adapterInfo;
    }

    @Override
    public void run() {
        // adapterInfo must be non-null when run() executes, or building this message throws a
        // NullPointerException.
        Log.d("Ads", "Adapter initialized " + adapterInfo.a);
    }
}
