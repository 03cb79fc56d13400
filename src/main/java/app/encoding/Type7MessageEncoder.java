/*
 * Shared singleton encoder whose class setup calls EncoderConfigUtil.addEncoderMapping once for
 * each of TaggedField numbers 1 through 7, all with default integer encoding. Each number gets its
 * own fresh HashMap, so no map ever holds more than one tag. encode casts its arguments to
 * Type7Message and ObjectEncoderContext before anything else, then throws null, which Java turns
 * into a NullPointerException.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

public final class Type7MessageEncoder implements ObjectEncoder {
  public static final Type7MessageEncoder INSTANCE = new Type7MessageEncoder();

  static {
    // Builds the tag properties for fields 1 to 7; the results are not kept.
    TaggedField tag1 = new TaggedField(1, IntegerEncoding.DEFAULT);
    HashMap properties1 = new HashMap<>();
    // Passing the same map as both target and source means the copy made inside addEncoderMapping
    // already holds this one tag, stored under the TaggedField class key.
    EncoderConfigUtil.addEncoderMapping(tag1, properties1, tag1, properties1);
    TaggedField tag2 = new TaggedField(2, IntegerEncoding.DEFAULT);
    HashMap properties2 = new HashMap<>();
    EncoderConfigUtil.addEncoderMapping(tag2, properties2, tag2, properties2);
    TaggedField tag3 = new TaggedField(3, IntegerEncoding.DEFAULT);
    HashMap properties3 = new HashMap<>();
    EncoderConfigUtil.addEncoderMapping(tag3, properties3, tag3, properties3);
    TaggedField tag4 = new TaggedField(4, IntegerEncoding.DEFAULT);
    HashMap properties4 = new HashMap<>();
    EncoderConfigUtil.addEncoderMapping(tag4, properties4, tag4, properties4);
    TaggedField tag5 = new TaggedField(5, IntegerEncoding.DEFAULT);
    HashMap properties5 = new HashMap<>();
    EncoderConfigUtil.addEncoderMapping(tag5, properties5, tag5, properties5);
    TaggedField tag6 = new TaggedField(6, IntegerEncoding.DEFAULT);
    HashMap properties6 = new HashMap<>();
    EncoderConfigUtil.addEncoderMapping(tag6, properties6, tag6, properties6);
    TaggedField tag7 = new TaggedField(7, IntegerEncoding.DEFAULT);
    HashMap properties7 = new HashMap<>();
    EncoderConfigUtil.addEncoderMapping(tag7, properties7, tag7, properties7);
  }

  @Override
  public final void encode(Object type7MessageObject, Object encoderContextObject) throws IOException {
    // A wrong argument type fails here with ClassCastException, before the throw below is reached.
    Type7Message type7Message = (Type7Message) type7MessageObject;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) encoderContextObject;
    // Encoding is not supported; this always throws.
    throw null;
  }
}
