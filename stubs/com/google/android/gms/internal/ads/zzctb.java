// Stand-in for an obfuscated Google Mobile Ads internal: an adapter's info; a is its name.
package com.google.android.gms.internal.ads;

public class zzctb {
    public final String a;

    public zzctb(String name) {
        this.a = name;
    }
}
