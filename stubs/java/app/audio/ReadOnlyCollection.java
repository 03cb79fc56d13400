// Stand-in for a read-only collection marker of the ads SDK.
package app.audio;

public interface ReadOnlyCollection<E> {
}
