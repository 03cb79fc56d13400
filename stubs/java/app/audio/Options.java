// Stand-in for an ads SDK options value.
package app.audio;

public final class Options {
}
