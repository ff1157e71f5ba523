package unnamed;

import java.util.Iterator;

/**
 * Iterator over bytes whose next() boxes nextByte(); remove is unsupported.
 */
public abstract class ByteIteratorBase implements Iterator<Byte> {
    public abstract byte nextByte();

    @Override
    public Byte next() {
        return nextByte();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
