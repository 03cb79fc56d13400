// Stand-in for a caching provider wrapper in the ads SDK component graph.
package app.audio;

public final class CachedProvider<T> implements DependencyProvider<T> {
    public static final Object UNINITIALIZED = new Object();
    public final DependencyProvider<T> delegate;

    public CachedProvider(DependencyProvider<T> delegate) {
        this.delegate = delegate;
    }
}
