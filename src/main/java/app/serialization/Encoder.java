/*
 * Single-value writing API mirroring Decoder, covering primitives, strings, enums, null markers
 * and nested values. beginStructure and beginCollection open composites.
 */
package app.serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.modules.SerializersModule;

public interface Encoder {

    SerializersModule getSerializersModule();
    void encodeBoolean(boolean value);
    void encodeByte(byte value);
    void encodeShort(short value);
    void encodeInt(int value);
    void encodeLong(long value);
    void encodeFloat(float value);
    void encodeDouble(double value);
    void encodeChar(char value);
    void encodeString(String value);
    void encodeNotNullMark();
    void encodeNull();
    void encodeSerializableValue(kotlinx.serialization.SerializationStrategy serializer, Object value);
    /**
     * Enums are written as an index into the enum descriptor's elements.
     */
    void encodeEnum(SerialDescriptor enumDescriptor, int index);
    CompositeEncoder beginStructure(SerialDescriptor descriptor);
    /**
     * Takes only the descriptor, with no collection size, and yields the same CompositeEncoder
     * type as beginStructure.
     */
    CompositeEncoder beginCollection(SerialDescriptor descriptor);
    Encoder encodeInline(SerialDescriptor descriptor);
}
