// Stand-in for an obfuscated Google Mobile Ads internal: holds the executor that c() hands out.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzcxm {
    private final Executor executor;

    public zzcxm(Executor executor) {
        this.executor = executor;
    }

    public static Executor c(zzcxm provider) {
        return provider.executor;
    }
}
