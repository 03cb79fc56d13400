// Stand-in for protobuf-lite's second ListFieldSchema instance (bundled in the ads SDK).
package app.audio;

public final class FallbackListAccessor extends PrimaryListAccessor {
}
