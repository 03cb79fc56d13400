// Stand-in for Volley's Cache (bundled in the ads SDK).
package app.audio;

/**
 * Empty here; Volley's Cache declares get, put, initialize and more.
 */
public interface RequestCache {
}
