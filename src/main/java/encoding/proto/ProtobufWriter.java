/*
 * Serializes objects to protobuf wire format on the stream out. Each value is written as a key,
 * tag << 3 | wire type with the tag taken from the field's Protobuf property, followed by the
 * value bytes. The add methods route values to encodeObject or to the typed encode methods. Values
 * whose class has a registered ObjectEncoder become nested messages through encodeNested, which
 * encodes them twice: first into a ByteCounterStream to measure the length, then into the real
 * stream. While the first pass runs, out is swapped for the counter, and valueContext is shared,
 * so one writer cannot serve two encodings at once.
 */
package encoding.proto;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.ProtoEnum;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;
import java.util.Set;


public final class ProtobufWriter implements ObjectEncoderContext {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final FieldDescriptor KEY_DESCRIPTOR;
    public static final FieldDescriptor VALUE_DESCRIPTOR;
    /**
     * Writes a map entry as a nested message with the key at tag 1 and the value at tag 2, the
     * protobuf map-entry layout.
     */
    public static final ObjectEncoder mapEntryEncoder;
    public OutputStream out;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    public final ProtobufValueContext valueContext = new ProtobufValueContext(this);

    static {
        KEY_DESCRIPTOR = FieldDescriptor.builder("key").withProperty(new ProtobufConfig(1, Protobuf.IntEncoding.DEFAULT)).build();
        VALUE_DESCRIPTOR = FieldDescriptor.builder("value").withProperty(new ProtobufConfig(2, Protobuf.IntEncoding.DEFAULT)).build();
        mapEntryEncoder = (ObjectEncoder<Map.Entry>) (entry, context) -> context.add(KEY_DESCRIPTOR, entry.getKey()).add(VALUE_DESCRIPTOR, entry.getValue());
    }

    /**
     * Both encoder maps are looked up by the value's exact class, so a subclass does not match an
     * encoder registered for its parent class.
     */
    public ProtobufWriter(ByteArrayOutputStream outputStream, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
        this.out = outputStream;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Any field written through this writer needs a Protobuf property; without one, this throws
     * before any byte of that field is written.
     */
    public static int tagOf(FieldDescriptor field) {
        Protobuf config = field.getProperty(Protobuf.class);
        if (config != null) {
            return config.tag();
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    /**
     * Checks the value's kind in a fixed order: CharSequence, Collection, Map, Double, Float, any
     * other Number, Boolean, then, for anything but byte[], the registered object encoder, the
     * registered value encoder, ProtoEnum, Enum, and finally the fallback encoder. A null value
     * writes nothing.
     */
    public final ProtobufWriter encodeObject(FieldDescriptor field, Object obj, boolean skipDefault) throws IOException {
        if (obj == null) {
            return this;
        }
        if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;
            if (skipDefault && charSequence.length() == 0) {
                return this;
            }
            // Uses wire type 2 (length-delimited), so tag 3 gives the key 3 << 3 | 2 = 26, then
            // the length in UTF-8 bytes rather than chars ("é" is one char but two bytes), then
            // the bytes.
            writeVarint32((tagOf(field) << 3) | 2);
            byte[] bytes = charSequence.toString().getBytes(UTF_8);
            writeVarint32(bytes.length);
            this.out.write(bytes);
            return this;
        }
        if (obj instanceof Collection) {
            // Each element repeats the field with skipDefault false, so zeros and empty strings
            // inside a list are kept; an empty collection writes nothing.
            for (Object element : (Collection) obj) {
                encodeObject(field, element, false);
            }
            return this;
        }
        if (obj instanceof Map) {
            // Each entry becomes its own nested message under the same field tag, and entries are
            // not skipped even if they encode to nothing.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                encodeNested(mapEntryEncoder, field, entry, false);
            }
            return this;
        }
        if (obj instanceof Double) {
            encodeDouble(field, ((Double) obj).doubleValue(), skipDefault);
            return this;
        }
        if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            if (skipDefault && floatValue == 0.0f) {
                return this;
            }
            // Uses wire type 5: four little-endian bytes of the float's IEEE bits.
            writeVarint32((tagOf(field) << 3) | 5);
            this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            return this;
        }
        if (obj instanceof Number) {
            // Other Number values are widened through longValue and follow the field's int
            // encoding.
            encodeLong(field, ((Number) obj).longValue(), skipDefault);
            return this;
        }
        if (obj instanceof Boolean) {
            encodeInt(field, ((Boolean) obj).booleanValue() ? 1 : 0, skipDefault);
            return this;
        }
        if (!(obj instanceof byte[])) {
            // A registered ObjectEncoder wins over a ValueEncoder for the same class.
            ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                encodeNested(objectEncoder, field, obj, skipDefault);
                return this;
            }
            ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
            if (valueEncoder != null) {
                ProtobufValueContext protobufValueContext = this.valueContext;
                // Resets the shared context so the value encoder may add exactly one value under
                // this field.
                protobufValueContext.valueWritten = false;
                protobufValueContext.key = field;
                protobufValueContext.skipDefault = skipDefault;
                valueEncoder.encode(obj, protobufValueContext);
                return this;
            }
            if (obj instanceof ProtoEnum) {
                // Values of ProtoEnum write getNumber() and, like enums, always skip 0 whatever
                // skipDefault says.
                encodeInt(field, ((ProtoEnum) obj).getNumber(), true);
                return this;
            }
            if (obj instanceof Enum) {
                // Enums write their ordinal, so the first constant (ordinal 0) is never written.
                encodeInt(field, ((Enum) obj).ordinal(), true);
                return this;
            }
            // Types with no registered encoder go to the fallback encoder as a nested message.
            encodeNested(this.fallbackEncoder, field, obj, skipDefault);
            return this;
        }
        byte[] bytes = (byte[]) obj;
        if (skipDefault && bytes.length == 0) {
            return this;
        }
        // Raw bytes use the same length-delimited layout as strings, without any charset step.
        writeVarint32((tagOf(field) << 3) | 2);
        writeVarint32(bytes.length);
        this.out.write(bytes);
        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        // The ObjectEncoderContext add methods always pass skipDefault true, so zero, false, empty
        // and null field values write nothing.
        encodeLong(field, value, true);
        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
        encodeInt(field, value, true);
        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
        encodeDouble(field, value, true);
        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        encodeInt(field, value ? 1 : 0, true);
        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, Object obj) throws IOException {
        encodeObject(field, obj, true);
        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, float value) throws IOException {
        // The float is boxed here and takes encodeObject's Float branch.
        return encodeObject(field, value, true);
    }

    // Name-only fields carry no tag, so these end in "Field has no @Protobuf config".
    @Override
    public ObjectEncoderContext add(String name, Object obj) throws IOException {
        return add(FieldDescriptor.of(name), obj);
    }

    @Override
    public ObjectEncoderContext add(String name, double value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public ObjectEncoderContext add(String name, int value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public ObjectEncoderContext add(String name, long value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public ObjectEncoderContext add(String name, boolean value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    /** Writes obj's fields into the current message through its registered encoder. */
    @Override
    public ObjectEncoderContext inline(Object obj) throws IOException {
        // A null value writes nothing.
        if (obj == null) {
            return this;
        }
        // Writes the object's fields straight into the current message with no key or length
        // prefix around them.
        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
        if (objectEncoder == null) {
            // Unlike encodeObject, there is no fallback here: a class without an exact
            // ObjectEncoder entry throws.
            throw new EncodingException("No encoder for " + obj.getClass());
        }
        objectEncoder.encode(obj, this);
        return this;
    }

    @Override
    public ObjectEncoderContext nested(String name) throws IOException {
        return nested(FieldDescriptor.of(name));
    }

    @Override
    public ObjectEncoderContext nested(FieldDescriptor field) throws IOException {
        throw new EncodingException("nested() is not implemented for protobuf encoding.");
    }

    public final void encodeDouble(FieldDescriptor field, double value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0.0d) {
            return;
        }
        // Uses wire type 1: eight little-endian bytes of the double's IEEE bits.
        writeVarint32((tagOf(field) << 3) | 1);
        this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
    }

    public final void encodeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        Protobuf config = field.getProperty(Protobuf.class);
        if (config == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        // IntEncoding constants by ordinal: 0 writes a plain varint, 1 a zigzag varint, 2 a fixed
        // 4-byte value.
        int ordinal = config.intEncoding().ordinal();
        int tag = config.tag();
        if (ordinal == 0) {
            writeVarint32(tag << 3);
            // writeVarint32 shifts without sign, so a negative int takes five bytes here.
            writeVarint32(value);
        } else if (ordinal != 1) {
            if (ordinal != 2) {
                return;
            }
            writeVarint32((tag << 3) | 5);
            this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
        } else {
            // zigzag encoding
            writeVarint32(tag << 3);
            // Zigzag maps small magnitudes to small codes: 0 gives 0, -1 gives (-1) ^ (-2) = 1, 1
            // gives 0 ^ 2 = 2, and -2 gives (-1) ^ (-4) = 3.
            writeVarint32((value >> 31) ^ (value << 1));
        }
    }

    public final void encodeLong(FieldDescriptor field, long value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        Protobuf config = field.getProperty(Protobuf.class);
        if (config == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        int ordinal = config.intEncoding().ordinal();
        int tag = config.tag();
        if (ordinal == 0) {
            writeVarint32(tag << 3);
            writeVarint64(value);
        } else if (ordinal != 1) {
            if (ordinal != 2) {
                return;
            }
            // The fixed form of a long is wire type 1 with eight little-endian bytes.
            writeVarint32((tag << 3) | 1);
            this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
        } else {
            // zigzag encoding
            writeVarint32(tag << 3);
            // This is the 64-bit zigzag form: -1 gives 1, 1 gives 2, and Long.MIN_VALUE gives the
            // largest code.
            writeVarint64((value >> 63) ^ (value << 1));
        }
    }

    /**
     * The length prefix must come before the body, so the encoder runs twice, and both runs must
     * emit the same bytes or the prefix will not match what follows.
     */
    public final void encodeNested(ObjectEncoder encoder, FieldDescriptor field, Object obj, boolean skipDefault) throws IOException {
        long size;
        ByteCounterStream byteCounterStream = new ByteCounterStream();
        try {
            OutputStream outputStream = this.out;
            // first pass only measures the encoded length
            this.out = byteCounterStream;
            try {
                encoder.encode(obj, this);
                // Restores the real stream before writing the header, so the key and length are
                // not counted as body.
                this.out = outputStream;
                size = byteCounterStream.count;
                byteCounterStream.close();
                // When skipDefault is set, a nested message that encodes to zero bytes is dropped
                // entirely, key included.
                if (skipDefault && size == 0) {
                    return;
                }
                writeVarint32((tagOf(field) << 3) | 2);
                writeVarint64(size);
                encoder.encode(obj, this);
            } catch (Throwable error) {
                // Restores the real stream even on failure, so the writer is not left writing into
                // the counter.
                this.out = outputStream;
                throw error;
            }
        } catch (Throwable outerError) {
            try {
                // A failure while closing the counter is attached to the original error as
                // suppressed instead of replacing it.
                byteCounterStream.close();
            } catch (Throwable closeError) {
                outerError.addSuppressed(closeError);
            }
            throw outerError;
        }
    }

    /**
     * Writes seven bits per byte, low bits first, with the high bit set on every byte but the
     * last: 300 has low seven bits 44 and gives 0xAC, then 300 >>> 7 = 2 gives 0x02.
     */
    public final void writeVarint32(int value) throws IOException {
        int remaining = value;
        // The mask -128 keeps every bit above the low seven, so the loop runs while more than
        // seven bits remain.
        while ((remaining & (-128)) != 0) {
            this.out.write((remaining & 0x7f) | 128);
            // The unsigned shift makes negative values end the loop; -1 takes five bytes.
            remaining >>>= 7;
        }
        this.out.write(remaining & 0x7f);
    }

    public final void writeVarint64(long value) throws IOException {
        long remaining = value;
        while (((-128) & remaining) != 0) {
            this.out.write((((int) remaining) & 0x7f) | 128);
            // The unsigned shift likewise bounds negative longs, so -1 takes ten bytes.
            remaining >>>= 7;
        }
        this.out.write(((int) remaining) & 0x7f);
    }
}
