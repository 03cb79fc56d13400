// Stand-in for a settings provider in the ads SDK component graph.
package app.audio;

public final class SettingsProviderFactory implements DependencyProvider<SdkSettings> {
    public final DependencyProvider<SdkSettings> settings;
    public final int index;

    public SettingsProviderFactory(DependencyProvider<SdkSettings> settings, int index) {
        this.settings = settings;
        this.index = index;
    }
}
