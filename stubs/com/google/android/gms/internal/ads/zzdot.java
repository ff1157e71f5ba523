// Stand-in for an obfuscated Google Mobile Ads internal: the adapter holder, type only.
package com.google.android.gms.internal.ads;

public class zzdot {
}
