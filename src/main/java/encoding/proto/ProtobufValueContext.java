package encoding.proto;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

import pa.c_2;
import pa.g_2;

/**
 * Lets a value encoder write exactly one value, using the field key and skipDefault that
 * ProtobufWriter sets before each call.
 */
public final class ProtobufValueContext implements g_2 {
    public final ProtobufWriter parent;
    public c_2 key;
    public boolean skipDefault = false;
    public boolean valueWritten = false;

    public ProtobufValueContext(ProtobufWriter protobufWriter) {
        this.parent = protobufWriter;
    }

    @Override
    public g_2 a(String value) throws IOException {
        // A second write for the same value is rejected.
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        this.parent.encodeObject(this.key, value, this.skipDefault);
        return this;
    }

    @Override
    public g_2 g(boolean value) throws IOException {
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        this.parent.encodeInt(this.key, value ? 1 : 0, this.skipDefault);
        return this;
    }
}
