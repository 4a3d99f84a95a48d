/*
 * Writes the elements of one structure opened by Encoder.beginStructure or beginCollection. Each
 * write names the descriptor and the element index, and the structure is closed with endStructure.
 */
package app.serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface CompositeEncoder {

    void endStructure(SerialDescriptor descriptor);
    /**
     * Takes only the descriptor, with no element index.
     */
    boolean shouldEncodeElementDefault(SerialDescriptor descriptor);
    void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value);
    void encodeByteElement(SerialDescriptor descriptor, int index, byte value);
    void encodeShortElement(SerialDescriptor descriptor, int index, short value);
    /**
     * Here and in encodeStringElement the parameter order is index, value, descriptor, unlike the
     * descriptor-first order of the other element writes.
     */
    void encodeIntElement(int index, int value, SerialDescriptor descriptor);
    void encodeLongElement(SerialDescriptor descriptor, int index, long value);
    void encodeFloatElement(SerialDescriptor descriptor, int index, float value);
    void encodeDoubleElement(SerialDescriptor descriptor, int index, double value);
    void encodeCharElement(SerialDescriptor descriptor, int index, char value);
    void encodeStringElement(int index, String value, SerialDescriptor descriptor);
    void encodeSerializableElement(SerialDescriptor descriptor, int index, kotlinx.serialization.SerializationStrategy serializer, Object value);
    void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, kotlinx.serialization.SerializationStrategy serializer, Object value);
    /**
     * Returns an Encoder for one inline element.
     */
    Encoder encodeInlineElement(SerialDescriptor descriptor, int index);


}
