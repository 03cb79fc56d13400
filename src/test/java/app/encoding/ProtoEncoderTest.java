/*
 * Checks the bytes ProtoEncoder writes, shown as space-separated hex. Each field carries a
 * TaggedField with a number and an IntegerEncoding. encode feeds a builder's encoders and fallback
 * into one ProtoEncoder. write registers one Object encoder, so a test lambda becomes the whole
 * message, and messages registers encoders for Msg and the one-field Holder.
 */
package app.encoding;

import static app.encoding.IntegerEncoding.DEFAULT;
import static app.encoding.IntegerEncoding.FIXED;
import static app.encoding.IntegerEncoding.SIGNED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.ProtoEnum;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class ProtoEncoderTest {
    static final FieldDescriptor ID = field(1, DEFAULT), NAME = field(2, DEFAULT), TAGS = field(3, DEFAULT);

    static final class Msg {
        final int id;
        final String name;
        final Map<String, Integer> tags;

        Msg(int id, String name, Map<String, Integer> tags) {
            this.id = id;
            this.name = name;
            this.tags = tags;
        }
    }

    static final class Holder {
        final Object value;

        Holder(Object value) {
            this.value = value;
        }
    }

    enum Level implements ProtoEnum {
        LOW;

        @Override
        public int getNumber() {
            return 7;
        }
    }

    static FieldDescriptor field(int number, IntegerEncoding encoding) {
        return FieldDescriptor.builder("f" + number).withProperty(new TaggedField(number, encoding)).build();
    }

    static String encode(ProtoEncoderBuilder builder, Object value) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // encodeDirect writes the top-level message with no tag or length, as the Msg-only
        // expectation shows.
        new ProtoEncoder(out, builder.objectEncoders, builder.valueEncoders, builder.fallbackEncoder).encodeDirect(value);
        StringBuilder hex = new StringBuilder();
        for (byte b : out.toByteArray()) {
            hex.append(String.format(" %02x", b));
        }
        return hex.toString().trim();
    }

    static String write(ObjectEncoder<Object> body) throws IOException {
        return encode(new ProtoEncoderBuilder()
                .registerEncoder(Locale.class, (ValueEncoder<Locale>) (l, ctx) -> ctx.add(l.getLanguage()))
                .registerEncoder(Object.class, body), new Object());
    }

    static ProtoEncoderBuilder messages() {
        return new ProtoEncoderBuilder()
                .registerEncoder(Msg.class, (ObjectEncoder<Msg>) (m, ctx) -> ctx.add(ID, m.id).add(NAME, m.name).add(TAGS, m.tags))
                .registerEncoder(Holder.class, (ObjectEncoder<Holder>) (h, ctx) -> ctx.add(ID, h.value));
    }

    @Test
    public void writesNestedMessageWithMapInWireFormat() throws IOException {
        Msg msg = new Msg(150, "testing", Collections.singletonMap("a", 1));
        // Each tag is field number times 8 plus wire type: 08 is field 1 as a varint, 12 is field
        // 2 length-delimited, and 150 becomes 96 01. The map entry is its own message, with the
        // key as field 1 and the value as field 2.
        assertEquals("08 96 01 12 07 74 65 73 74 69 6e 67 1a 05 0a 01 61 10 01", encode(messages(), msg));
        // Inside Holder the same 19 bytes (3 + 9 + 7) follow tag 0a and length 0x13.
        assertEquals("0a 13 08 96 01 12 07 74 65 73 74 69 6e 67 1a 05 0a 01 61 10 01",
                encode(messages(), new Holder(msg)));
    }

    @Test
    public void unregisteredTypeThrows() throws IOException {
        try {
            encode(messages(), new Object());
            fail();
        } catch (EncodingException e) {
            assertEquals("No encoder for class java.lang.Object", e.getMessage());
        }
        try {
            encode(messages(), new Holder(new Object()));
            fail();
        } catch (EncodingException e) {
            assertEquals("Couldn't find encoder for type java.lang.Object", e.getMessage());
        }
    }

    @Test
    public void integerEncodingsFollowTheTag() throws IOException {
        // SIGNED uses zigzag (-1 → 1, -2 → 3); FIXED writes wire type 5 with four little-endian
        // bytes for an int, and type 1 with eight for a long.
        assertEquals("08 01", write((o, ctx) -> ctx.add(field(1, SIGNED), -1)));
        assertEquals("08 03", write((o, ctx) -> ctx.add(field(1, SIGNED), -2L)));
        assertEquals("0d 01 00 00 00", write((o, ctx) -> ctx.add(field(1, FIXED), 1)));
        assertEquals("09 02 00 00 00 00 00 00 00", write((o, ctx) -> ctx.add(field(1, FIXED), 2L)));
        // A plain int -1 takes five bytes, its 32 bits as an unsigned varint; 300 splits into
        // 7-bit groups 0x2c and 2, giving ac 02.
        assertEquals("08 ff ff ff ff 0f", write((o, ctx) -> ctx.add(ID, -1)));
        assertEquals("08 ac 02", write((o, ctx) -> ctx.add(ID, 300L)));
    }

    @Test
    public void defaultsSkippedButKeptInRepeatedAndMapEntries() throws IOException {
        // Singular zero, empty, false and DEFAULT values write nothing.
        assertEquals("", write((o, ctx) -> ctx.add(ID, 0).add(NAME, "").add(ID, 0.0).add(ID, false).add(ID, DEFAULT)));
        // Inside a list the 0 is kept and the null is dropped.
        assertEquals("08 00 08 02", write((o, ctx) -> ctx.add(ID, Arrays.asList(0, null, 2))));
        // A map entry whose key and value are both defaults is still written, with length 0.
        assertEquals("1a 00", write((o, ctx) -> ctx.add(TAGS, Collections.singletonMap("", 0))));
        // é is two UTF-8 bytes; the float uses wire type 5 and the double type 1.
        assertEquals("12 02 c3 a9 0d 00 00 c0 3f 09 00 00 00 00 00 00 f8 3f",
                write((o, ctx) -> ctx.add(NAME, "é").add(field(1, DEFAULT), 1.5f).add(ID, 1.5)));
    }

    @Test
    public void valueEncodersAndEnums() throws IOException {
        assertEquals("12 02 66 72 12 02 64 65", write((o, ctx) -> ctx.add(NAME, Locale.FRENCH).add(NAME, Locale.GERMAN)));
        // Enums write getNumber(): 7 for LOW, and 2 for FIXED.
        assertEquals("08 07 08 02", write((o, ctx) -> ctx.add(ID, Level.LOW).add(ID, FIXED)));
        try {
            // A value encoder that adds two values for one field must fail.
            encode(new ProtoEncoderBuilder()
                    .registerEncoder(Locale.class, (ValueEncoder<Locale>) (l, ctx) -> ctx.add(1).add(2))
                    .registerEncoder(Holder.class, (ObjectEncoder<Holder>) (h, ctx) -> ctx.add(ID, h.value)), new Holder(Locale.FRENCH));
            fail();
        } catch (EncodingException expected) {
        }
    }
}
