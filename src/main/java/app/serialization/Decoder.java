/*
 * Single-value reading API covering primitives, strings, enums, null markers and nested values.
 * beginStructure opens a CompositeDecoder for structured input.
 */
package app.serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.modules.SerializersModule;

public interface Decoder {

    SerializersModule getSerializersModule();
    boolean decodeBoolean();
    byte decodeByte();
    short decodeShort();
    int decodeInt();
    long decodeLong();
    float decodeFloat();
    double decodeDouble();
    char decodeChar();
    String decodeString();
    /**
     * Reports as a boolean whether the next value is non-null, and decodeNull is there to consume
     * a null one.
     */
    boolean decodeNotNullMark();

    void decodeNull();
    int decodeEnum(SerialDescriptor enumDescriptor);
    Object decodeSerializableValue(kotlinx.serialization.DeserializationStrategy deserializer);
    CompositeDecoder beginStructure(SerialDescriptor descriptor);

    Decoder decodeInline(SerialDescriptor descriptor);

}
