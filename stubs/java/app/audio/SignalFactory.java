// Stand-in for a signal provider in the ads SDK component graph.
package app.audio;

public final class SignalFactory implements DependencyProvider {
    public final DependencyProvider context;
    public final DependencyProvider<SdkSettings> settings;
    public final DependencyProvider<SdkFlags> flags;

    public SignalFactory(DependencyProvider context, DependencyProvider<SdkSettings> settings, DependencyProvider<SdkFlags> flags) {
        this.context = context;
        this.settings = settings;
        this.flags = flags;
    }
}
