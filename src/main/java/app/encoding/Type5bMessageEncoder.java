package app.encoding;

import java.io.IOException;
import java.util.HashMap;

/**
 * Object encoder for Type5bMessage, shared through INSTANCE.
 */
public final class Type5bMessageEncoder implements e7.e_2 {
  public static final Type5bMessageEncoder INSTANCE = new Type5bMessageEncoder();

  static {
    // Builds the tag properties for field 1; the result is not kept.
    TaggedField tag1 = new TaggedField(1, IntegerEncoding.DEFAULT);
    HashMap properties1 = new HashMap<>();
    EncoderConfigUtil.addEncoderMapping(tag1, properties1, tag1, properties1);
  }

  @Override
  public final void a(Object type5bMessageObject, Object encoderContextObject) throws IOException {
    // A wrong argument type fails in the cast first.
    Type5bMessage type5bMessage = (Type5bMessage) type5bMessageObject;
    e7.f_2 encoderContext = (e7.f_2) encoderContextObject;
    // Encoding is not supported; this always throws.
    throw null;
  }
}
