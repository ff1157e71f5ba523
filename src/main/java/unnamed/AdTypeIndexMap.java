/*
 * Builds a static lookup table that maps each zzena.zze constant, shifted down by one, to a fixed
 * case number from 1 to 7; slots that are not set stay 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

public final class AdTypeIndexMap {
    // Lookup table from zzena.zze values to switch case indices
    public static final int[] indexMap = new int[zzena.zze.a().length];

    static {
        // Each assignment has its own NoSuchFieldError catch, so a constant missing at runtime
        // leaves only its own slot at 0 and the rest of the table is still filled.
        try {
            indexMap[zzena.zze.d - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[zzena.zze.e - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[zzena.zze.c - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[zzena.zze.f - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[zzena.zze.g - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[zzena.zze.a - 1] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[zzena.zze.b - 1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
