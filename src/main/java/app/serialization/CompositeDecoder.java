/*
 * Reads the elements of one structure opened by Decoder.beginStructure, mirroring the
 * kotlinx.serialization composite decoder with typed per-element reads.
 */
package app.serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.modules.SerializersModule;

/**
 * Element reads take the structure's descriptor and the element index.
 */
public interface CompositeDecoder {
    SerializersModule getSerializersModule();
    void endStructure(SerialDescriptor descriptor);
    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);
    byte decodeByteElement(SerialDescriptor descriptor, int index);
    short decodeShortElement(SerialDescriptor descriptor, int index);
    int decodeIntElement(SerialDescriptor descriptor, int index);
    long decodeLongElement(SerialDescriptor descriptor, int index);
    float decodeFloatElement(SerialDescriptor descriptor, int index);
    double decodeDoubleElement(SerialDescriptor descriptor, int index);
    char decodeCharElement(SerialDescriptor descriptor, int index);
    String decodeStringElement(SerialDescriptor descriptor, int index);
    /**
     * Besides the descriptor and index, takes the strategy that reads the element and the
     * element's previous value.
     */
    Object decodeSerializableElement(SerialDescriptor descriptor, int index, kotlinx.serialization.DeserializationStrategy deserializer, Object previousValue);
    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, kotlinx.serialization.DeserializationStrategy deserializer, Object previousValue);
    /**
     * Returns the index of the next element to read within the described structure.
     */
    int decodeElementIndex(SerialDescriptor descriptor);
    void decodeAllElements();
    /**
     * Gives a Decoder for one inline element, so its value is read through the single-value API.
     */
    Decoder decodeInlineElement(SerialDescriptor descriptor, int index);
}
