// Stand-in for a provider of one fixed instance in the ads SDK component graph.
package app.audio;

public final class FixedProvider<T> implements DependencyProvider<T> {
    public final T instance;

    public FixedProvider(T instance) {
        this.instance = instance;
    }
}
