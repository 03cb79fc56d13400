// Stand-in for a selector provider of the ads SDK component graph chosen by index.
package app.audio;

public final class SelectorFactory implements DependencyProvider {
    public final DependencyProvider[] providers;
    public final int index;

    public SelectorFactory(DependencyProvider a, DependencyProvider b, DependencyProvider c, DependencyProvider d, DependencyProvider e, int index) {
        this.providers = new DependencyProvider[] {a, b, c, d, e};
        this.index = index;
    }
}
