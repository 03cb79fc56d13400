/*
 * Writes objects in protobuf wire format to an OutputStream. A field's tag is its number, taken
 * from the TaggedField property of its descriptor, shifted left three bits and ORed with the wire
 * type: 0 varint, 1 fixed 64-bit, 2 length-delimited, 5 fixed 32-bit. encodeValue picks the
 * encoding from the value's runtime type. Integers go to encodeInt or encodeLong; other objects go
 * to a registered object encoder, a value encoder through the shared nestedContext, an enum
 * number, or the fallback. encodeNested briefly swaps the output field to measure a nested
 * message.
 */
package app.encoding;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;
import support.CountingOutputStream;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.ProtoEnum;

public final class ProtoEncoder implements ObjectEncoderContext {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final FieldDescriptor KEY_DESCRIPTOR;
    public static final FieldDescriptor VALUE_DESCRIPTOR;
    public static final ObjectEncoder<Map.Entry<Object, Object>> MAP_ENTRY_ENCODER;
    /**
     * Not final: encodeNested replaces it with a counting stream during its measuring pass and
     * puts it back afterwards.
     */
    public OutputStream output;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    /**
     * One instance is reused for every value-encoder call; encodeValue overwrites its field,
     * skipDefault and inline settings each time.
     */
    public final NestedContext nestedContext = new NestedContext(this);
    public final ObjectEncoder<Object> fallbackEncoder;

    static {
        // Descriptors tagged as fields 1 and 2 with the default integer encoding, the key and
        // value numbering of a protobuf map entry.
        Annotation keyTag = new TaggedField(1, IntegerEncoding.DEFAULT);
        KEY_DESCRIPTOR = FieldDescriptor.builder("key").withProperty(keyTag).build();
        Annotation valueTag = new TaggedField(2, IntegerEncoding.DEFAULT);
        VALUE_DESCRIPTOR = FieldDescriptor.builder("value").withProperty(valueTag).build();
        MAP_ENTRY_ENCODER = MapEntryEncoder.INSTANCE;
    }

    public ProtoEncoder(OutputStream output, Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Descriptors without a TaggedField property fail here, such as those the String overloads
     * build from a bare name. This happens only when a value is actually written, since skipped
     * defaults return before the lookup.
     */
    public static int getFieldNumber(FieldDescriptor descriptor) {
        TaggedField protobufConfig = descriptor.getProperty(TaggedField.class);
        if (protobufConfig == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return protobufConfig.number;
    }

    public static TaggedField getProtobufConfig(FieldDescriptor descriptor) {
        TaggedField protobufConfig = descriptor.getProperty(TaggedField.class);
        if (protobufConfig == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return protobufConfig;
    }

    /**
     * Protobuf fixed-width fields are little-endian, while ByteBuffer defaults to big-endian.
     */
    public static ByteBuffer allocateLittleEndian(int byteCount) {
        return ByteBuffer.allocate(byteCount).order(ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object value) throws java.io.IOException {
        // The public add overloads all pass skipDefault true, so zero, false, empty and null
        // values emit no bytes at all.
        return this.encodeValue(fieldDescriptor, value, true);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws java.io.IOException {
        return this.encodeLong(fieldDescriptor, value, true);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException {
        return this.encodeInt(fieldDescriptor, value, true);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
        return this.encodeInt(fieldDescriptor, value ? 1 : 0, true);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double value) throws IOException {
        return this.encodeValue(fieldDescriptor, value, true);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, float value) throws IOException {
        return this.encodeValue(fieldDescriptor, value, true);
    }

    @Override
    public final ObjectEncoderContext add(String name, Object value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, double value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, int value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, long value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, boolean value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext inline(Object value) throws IOException {
        // Writes the object's fields straight into the current stream with no tag or length prefix
        // around them.
        return encodeDirect(value);
    }

    @Override
    public final ObjectEncoderContext nested(String name) {
        return nested(FieldDescriptor.of(name));
    }

    @Override
    public final ObjectEncoderContext nested(FieldDescriptor fieldDescriptor) {
        throw new EncodingException("nested() is not implemented for protobuf encoding.");
    }

    /**
     * Example with plain encoding, field 3, value 150: the tag 3 << 3 = 24 is written as 0x18,
     * then 150 as 0x96 0x01. A negative value is written as its unsigned 32-bit pattern, which
     * takes five bytes.
     */
    public final ProtoEncoder encodeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        TaggedField protobuf = getProtobufConfig(field);
        IntegerEncoding intEncoding = protobuf.encoding;
        // Ordinal 0 writes a plain varint, 1 a zig-zag varint, 2 four little-endian bytes.
        switch (intEncoding.ordinal()) {
            case 0:
                writeVarint32(protobuf.number << 3);
                writeVarint32(value);
                break;
            case 1:
                writeVarint32(protobuf.number << 3);
                // Zig-zag maps small magnitudes to small codes: 0 to 0, -1 to 1, 1 to 2, -2 to 3.
                // Here value + value is the left shift, and value >> 31 is all ones for negatives.
                writeVarint32((value + value) ^ (value >> 31));
                break;
            case 2:
                writeVarint32((protobuf.number << 3) | 5);
                output.write(allocateLittleEndian(4).putInt(value).array());
                break;
        }
        return this;
    }

    public final ProtoEncoder encodeLong(FieldDescriptor field, long value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        TaggedField protobuf = getProtobufConfig(field);
        IntegerEncoding intEncoding = protobuf.encoding;
        // Ordinal 0 writes a plain varint, 1 a zig-zag varint, 2 eight little-endian bytes.
        switch (intEncoding.ordinal()) {
            case 0:
                writeVarint32(protobuf.number << 3);
                // writeVarint64 treats the long as unsigned, so any negative value takes ten
                // bytes.
                writeVarint64(value);
                break;
            case 1:
                writeVarint32(protobuf.number << 3);
                // Same zig-zag mapping over 64 bits; for example -3 becomes (-6) ^ (-1) = 5.
                writeVarint64((value + value) ^ (value >> 63L));
                break;
            case 2:
                writeVarint32((protobuf.number << 3) | 1);
                output.write(allocateLittleEndian(8).putLong(value).array());
                break;
        }
        return this;
    }

    public final ProtoEncoder encodeDirect(Object value) throws IOException {
        if (value == null) {
            return this;
        }
        // Lookup is by exact runtime class, so a subclass of a registered type is not found and
        // raises EncodingException; a null value writes nothing.
        ObjectEncoder objectEncoder = objectEncoders.get(value.getClass());
        if (objectEncoder == null) {
            throw new EncodingException(
                    "No encoder for " + value.getClass());
        }
        objectEncoder.encode(value, this);
        return this;

    }

    /**
     * Runs the encoder twice: first into a counting stream to learn the byte length, then for real
     * after the wire-type-2 tag and the length varint, because the length must come before the
     * bytes. The encoder must produce identical bytes both times. Because inner nested values
     * repeat this, a value at nesting depth d is encoded 2^d times.
     */
    public final <T> ProtoEncoder encodeNested(ObjectEncoder<T> objectEncoder, FieldDescriptor field, T value, boolean skipEmpty) throws IOException {
        long size;
        try (CountingOutputStream out = new CountingOutputStream(1)) {

            OutputStream prevOut = output;
            output = out;
            try {
                objectEncoder.encode(value, this);
            } finally {
                // Restoring in finally keeps a failing encoder from leaving later writes aimed at
                // the counting stream.
                output = prevOut;
            }
            size = out.count;
        }
        // A nested message that writes nothing is dropped only when skipEmpty is set; otherwise a
        // bare tag and a zero length are written.
        if (skipEmpty && size == 0) {
            return this;
        }
        writeVarint32((getFieldNumber(field) << 3) | 2);
        writeVarint64(size);
        objectEncoder.encode(value, this);
        return this;
    }

    /**
     * Branch order matters: Double and Float are caught before the general Number branch so they
     * keep their fixed widths, and every other Number becomes a long through longValue.
     */
    public final ObjectEncoderContext encodeValue(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        if (value == null) {
            return this;
        } else if (value instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) value;
            if (skipDefault && charSequence.length() == 0) {
                return this;
            }
            writeVarint32((getFieldNumber(field) << 3) | 2);
            // The length prefix is the UTF-8 byte count, not the character count: a one-character
            // string that needs two bytes in UTF-8 gets length 2.
            byte[] bytes = charSequence.toString().getBytes(UTF8);
            writeVarint32(bytes.length);
            output.write(bytes);
            return this;
        } else if (value instanceof Collection) {
            Collection<?> elements = (Collection<?>) value;
            for (Object element : elements) {
                // Each element is written under the same field tag, one after another, with
                // skipDefault false so zero elements are kept; a collection nested inside is
                // flattened the same way.
                this.encodeValue(field, element, false);
            }
            return this;
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            for (Map.Entry entry : map.entrySet()) {
                // Every map entry becomes its own length-delimited message under this field, empty
                // or not.
                encodeNested(MAP_ENTRY_ENCODER, field, entry, false);
            }
            return this;
        } else if (value instanceof Double) {
            double doubleValue = (Double) value;
            // Java's == treats -0.0 as equal to 0, so negative zero is also skipped when defaults
            // are skipped.
            if (skipDefault && doubleValue == 0) {
                return this;
            }
            writeVarint32((getFieldNumber(field) << 3) | 1);
            output.write(allocateLittleEndian(8).putDouble(doubleValue).array());
            return this;
        } else if (value instanceof Float) {
            float floatValue = (Float) value;
            if (skipDefault && floatValue == 0) {
                return this;
            }
            writeVarint32((getFieldNumber(field) << 3) | 5);
            output.write(allocateLittleEndian(4).putFloat(floatValue).array());
            return this;
        } else if (value instanceof Number) {
            encodeLong(field, ((Number) value).longValue(), skipDefault);
            return this;
        } else if (value instanceof Boolean) {
            encodeInt(field, ((Boolean) value) ? 1 : 0, skipDefault);
            return this;
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (skipDefault && bytes.length == 0) {
                return this;
            }
            writeVarint32((getFieldNumber(field) << 3) | 2);
            writeVarint32(bytes.length);
            output.write(bytes);
            return this;
        } else {
            // Object encoders are tried first, then value encoders, then enum handling, then the
            // fallback; all lookups use the exact class.
            ObjectEncoder objectEncoder = objectEncoders.get(value.getClass());
            if (objectEncoder != null) {
                encodeNested(objectEncoder, field, value, skipDefault);
                return this;
            }
            ValueEncoder valueEncoder = valueEncoders.get(value.getClass());
            if (valueEncoder != null) {
                // All three settings are rewritten before each call because nestedContext is
                // shared, so nothing from an earlier value carries over.
                nestedContext.inline = false;
                nestedContext.field = field;
                nestedContext.skipDefault = skipDefault;
                valueEncoder.encode(value, nestedContext);
                return this;
            }
            if (value instanceof ProtoEnum) {
                // Both enum branches always pass skipDefault true, so a number or ordinal of 0 is
                // omitted even inside a collection, where skipDefault is otherwise false.
                encodeInt(field, ((ProtoEnum) value).getNumber(), true);
                return this;
            } else if (value instanceof Enum) {
                encodeInt(field, ((Enum) value).ordinal(), true);
                return this;
            }
            encodeNested(fallbackEncoder, field, value, skipDefault);
            return this;
        }
    }

    /**
     * Emits seven bits per byte, lowest group first, setting the top bit on every byte but the
     * last; for example, 300 becomes 0xAC 0x02. The unsigned shift lets negative values end after
     * five bytes.
     */
    public final void writeVarint32(int value) throws IOException {
        while (true) {
            if ((value & ~0x7F) == 0) {
                output.write(value);
                return;
            } else {
                output.write((value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }

    /**
     * Same scheme over 64 bits; the int cast keeps the low bits before masking to seven.
     */
    public final void writeVarint64(long value) throws IOException {
        while (true) {
            if ((value & ~0x7FL) == 0) {
                output.write((int) value);
                return;
            } else {
                output.write((((int) value) & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }

}
