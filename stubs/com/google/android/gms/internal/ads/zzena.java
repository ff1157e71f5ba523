// Stand-in for an obfuscated Google Mobile Ads internal (a shaded protobuf-lite message): zze is its
// "method to invoke" int enum, values 1 to 7 with a() listing them.
package com.google.android.gms.internal.ads;

public class zzena {
    public static final class zze {
        public static final int a = 1;
        public static final int b = 2;
        public static final int c = 3;
        public static final int d = 4;
        public static final int e = 5;
        public static final int f = 6;
        public static final int g = 7;

        public static int[] a() {
            return new int[]{a, b, c, d, e, f, g};
        }
    }
}
