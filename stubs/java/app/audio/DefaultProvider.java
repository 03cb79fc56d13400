// Stand-in for a default provider in the ads SDK component graph.
package app.audio;

public final class DefaultProvider implements DependencyProvider {
}
