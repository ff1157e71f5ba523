// Stand-in for an obfuscated Google Mobile Ads internal: the SDK's logger; zzez logs a warning.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzbao {
    public static void zzez(String message) {
        Log.w("Ads", message);
    }
}
