// Stand-in for an obfuscated Google Mobile Ads internal: the adapter-status listener, type only.
package com.google.android.gms.internal.ads;

public class zzdpi {
}
