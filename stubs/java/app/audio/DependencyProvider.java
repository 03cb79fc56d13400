// Stand-in for a dependency provider of the ads SDK component graph.
package app.audio;

public interface DependencyProvider<T> {
}
