/*
 * Lets a ValueEncoder write exactly one value under a field chosen by ProtobufWriter. Before each
 * value encoder call, encodeObject resets valueWritten and sets key and skipDefault. Every add
 * method then forwards to the writer's matching encode method with those settings. A second add on
 * the same context throws EncodingException until the writer resets it, and because the writer
 * keeps one shared context, only one value encoder call can use it at a time.
 */
package encoding.proto;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;

public final class ProtobufValueContext implements ValueEncoderContext {
    public final ProtobufWriter parent;
    /**
     * The field the value goes under, replaced before each value encoder call.
     */
    public FieldDescriptor key;
    /**
     * When true, a zero, false or empty value writes nothing at all.
     */
    public boolean skipDefault = false;
    public boolean valueWritten = false;

    public ProtobufValueContext(ProtobufWriter protobufWriter) {
        this.parent = protobufWriter;
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        this.parent.encodeObject(this.key, value, this.skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        // Booleans go out as int 1 or 0, so false is dropped when skipDefault is true.
        this.parent.encodeInt(this.key, value ? 1 : 0, this.skipDefault);
        return this;
    }

    // The other value kinds take the same one-value check.
    @Override
    public ValueEncoderContext add(float value) throws IOException {
        markWritten();
        // The float is boxed to Float and takes encodeObject's Float branch, which writes a 4-byte
        // little-endian fixed32.
        this.parent.encodeObject(this.key, value, this.skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(double value) throws IOException {
        markWritten();
        this.parent.encodeDouble(this.key, value, this.skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(int value) throws IOException {
        markWritten();
        this.parent.encodeInt(this.key, value, this.skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(long value) throws IOException {
        markWritten();
        this.parent.encodeLong(this.key, value, this.skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(byte[] value) throws IOException {
        markWritten();
        // The byte array reaches encodeObject's final branch and is written length-delimited.
        this.parent.encodeObject(this.key, value, this.skipDefault);
        return this;
    }

    private void markWritten() {
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
    }
}
