// Stand-in for an ads SDK load event description.
package app.audio;

public final class LoadInfo {
}
