/*
 * Counts the bytes written while discarding them, so ProtobufWriter can learn a nested message's
 * encoded length before writing it.
 */
package encoding.proto;

import java.io.OutputStream;

public final class ByteCounterStream extends OutputStream {

    public long count = 0;

    public ByteCounterStream() {
    }

    @Override
    public void write(int value) {
        this.count++;
    }

    @Override
    public void write(byte[] bytes) {
        this.count += bytes.length;
    }

    @Override
    public void write(byte[] bytes, int offset, int length) {
        // Applies the usual OutputStream bounds rules; the last test catches offset + length
        // overflowing int.
        if (offset < 0 || offset > bytes.length || length < 0 || (offset + length) > bytes.length || (offset + length) < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += length;
    }
}
