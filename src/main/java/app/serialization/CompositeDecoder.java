package app.serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.d1_2;

import modules.SerializerRegistry;

/**
 * Element reads take the structure's descriptor and the element index. Some take d1_2 rather than
 * SerialDescriptor, so check each signature before passing a descriptor.
 */
public interface CompositeDecoder {
    SerializerRegistry getSerializersModule();
    /**
     * Call once after the last element of a structure opened by Decoder.beginStructure.
     */
    void endStructure(SerialDescriptor descriptor);
    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);
    byte decodeByteElement(d1_2 descriptor, int index);
    short decodeShortElement(d1_2 descriptor, int index);
    int decodeIntElement(SerialDescriptor descriptor, int index);
    long decodeLongElement(SerialDescriptor descriptor, int index);
    float decodeFloatElement(SerialDescriptor descriptor, int index);
    double decodeDoubleElement(d1_2 descriptor, int index);
    char decodeCharElement(d1_2 descriptor, int index);
    String decodeStringElement(SerialDescriptor descriptor, int index);
    Object decodeSerializableElement(SerialDescriptor descriptor, int index, kotlinx.serialization.b_2 deserializer, Object previousValue);
    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, kotlinx.serialization.c_2 deserializer, Object previousValue);
    int decodeElementIndex(SerialDescriptor descriptor);
    void decodeAllElements();
    Decoder decodeInlineElement(d1_2 descriptor, int index);
}
