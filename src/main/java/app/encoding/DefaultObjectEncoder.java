package app.encoding;

/**
 * Fallback for types with no registered encoder. It always throws, naming the value's canonical
 * class.
 */
public final class DefaultObjectEncoder implements e7.e_2 {

  public static final DefaultObjectEncoder INSTANCE = new DefaultObjectEncoder();

  @Override
  public final void a(Object obj, Object ctx) {
    e7.f_2 context = (e7.f_2) ctx;
    int flags = ProtoEncoderBuilder.DEFAULT_FLAGS;
    throw new e7.c_2("Couldn't find encoder for type "
        + obj.getClass().getCanonicalName());
  }

}
