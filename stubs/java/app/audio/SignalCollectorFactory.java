// Stand-in for a signal collector provider in the ads SDK component graph.
package app.audio;

public final class SignalCollectorFactory implements DependencyProvider {
    public final DependencyProvider context;
    public final DependencyProvider<SdkSettings> settings;
    public final DependencyProvider<SdkFlags> flags;

    public SignalCollectorFactory(DependencyProvider context, DependencyProvider<SdkSettings> settings, DependencyProvider<SdkFlags> flags) {
        this.context = context;
        this.settings = settings;
        this.flags = flags;
    }
}
