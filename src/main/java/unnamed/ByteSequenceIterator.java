/*
 * Iterates over the bytes of a zzelq one at a time, with the end fixed at the size read in the
 * constructor.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzelq;

import java.util.NoSuchElementException;

public final class ByteSequenceIterator extends ByteIteratorBase {
    public final zzelq bytes;
    public int position = 0;
    public final int limit;

    public ByteSequenceIterator(zzelq bytes) {
        this.bytes = bytes;
        this.limit = bytes.size();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.limit;
    }

    @Override
    public final byte nextByte() {
        // Reads the byte at position and then advances position by one; past the end it throws
        // NoSuchElementException and leaves position unchanged.
        int i = this.position;
        if (i >= this.limit) {
            throw new NoSuchElementException();
        }
        this.position = i + 1;
        return this.bytes.zzgi(i);
    }
}
