// Stand-in for an obfuscated Google Mobile Ads internal: the adapter-initialisation listener.
package com.google.android.gms.internal.ads;

public interface zzbzy {
    void a(int errorCode);

    void onInitializationSucceeded();
}
