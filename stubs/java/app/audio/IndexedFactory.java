// Stand-in for a provider of the ads SDK component graph chosen by index.
package app.audio;

public final class IndexedFactory implements DependencyProvider {
    public final DependencyProvider[] providers;
    public final int index;

    public IndexedFactory(DependencyProvider a, DependencyProvider b, DependencyProvider c, DependencyProvider d, DependencyProvider e, DependencyProvider f, int index) {
        this.providers = new DependencyProvider[] {a, b, c, d, e, f};
        this.index = index;
    }
}
