/*
 * Builds a runtime instance of the Protobuf annotation that carries a field tag and an int
 * encoding. ProtobufWriter attaches such instances to FieldDescriptors, and tagOf, encodeInt and
 * encodeLong read them back through getProperty.
 */
package encoding.proto;

import com.google.firebase.encoders.proto.Protobuf;

public final class ProtobufConfig implements Protobuf {
    public final int tag;
    public final Protobuf.IntEncoding intEncoding;

    public ProtobufConfig(int tag, Protobuf.IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return this.tag;
    }

    @Override
    public Protobuf.IntEncoding intEncoding() {
        return this.intEncoding;
    }

    @Override
    public Class annotationType() {
        return Protobuf.class;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Protobuf)) {
            return false;
        }
        Protobuf other = (Protobuf) obj;
        // Compares against any Protobuf implementation, not only this class, by tag and encoding,
        // so a real annotation and this instance with equal members are equal.
        return this.tag == other.tag() && this.intEncoding.equals(other.intEncoding());
    }

    @Override
    public int hashCode() {
        // Mixes the tag and the encoding hash, so instances that compare equal also hash equally.
        return (14552422 ^ this.tag) + (this.intEncoding.hashCode() ^ 2041407134);
    }

    @Override
    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + this.intEncoding + ")";
    }
}
