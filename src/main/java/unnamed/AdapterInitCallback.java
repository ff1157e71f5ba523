/*
 * Handles the result of an adapter initialization. On failure, it passes a message naming the
 * adapter, built from adapterInfo.a, to zzbao.zzez. On success, it gives a new AdapterInitTask,
 * built from this callback and the stored listener, holder and info, to the execute method of the
 * object that zzcxm.c returns for executorProvider.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbao;
import com.google.android.gms.internal.ads.zzbzy;
import com.google.android.gms.internal.ads.zzctb;
import com.google.android.gms.internal.ads.zzcxm;
import com.google.android.gms.internal.ads.zzdot;
import com.google.android.gms.internal.ads.zzdpi;

public final class AdapterInitCallback implements zzbzy {
    public final zzcxm executorProvider;
    public final zzdpi listener;
    public final zzdot adapterHolder;
    public final zzctb adapterInfo;

    public AdapterInitCallback(zzcxm executorProvider, zzdpi listener, zzdot adapterHolder, zzctb adapterInfo) {
        this.executorProvider = executorProvider;
        this.listener = listener;
        this.adapterHolder = adapterHolder;
        this.adapterInfo = adapterInfo;
    }

    @Override
    public final void a(int i) {
        String str = String.valueOf(adapterInfo.a);
        zzbao.zzez(str.length() != 0 ? "Fail to initialize adapter ".concat(str) : new String("Fail to initialize adapter "));
    }

    @Override
    public final void onInitializationSucceeded() {
        zzcxm.c(executorProvider).execute(new AdapterInitTask(this, this.listener, this.adapterHolder, this.adapterInfo));
    }
}
