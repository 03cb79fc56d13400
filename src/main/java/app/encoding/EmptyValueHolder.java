package app.encoding;

/**
 * Equality and hashing are not supported; both methods always throw.
 */
public final class EmptyValueHolder {
  @Override
  public final boolean equals(Object obj) {
    // Using an instance as a hash key or in an equals lookup throws NullPointerException.
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
