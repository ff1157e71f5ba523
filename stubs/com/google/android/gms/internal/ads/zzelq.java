// Stand-in for an obfuscated Google Mobile Ads internal (a shaded protobuf ByteString): size() and
// zzgi(i), the byte at i.
package com.google.android.gms.internal.ads;

public class zzelq {
    private final byte[] bytes;

    public zzelq(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.length;
    }

    public byte zzgi(int index) {
        return bytes[index];
    }
}
