// Stand-in for an ML Kit model source type enum (CacheKey's key part).
package app.encoding;

public enum SourceType {
}
