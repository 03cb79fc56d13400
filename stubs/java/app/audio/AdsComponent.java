// Stand-in for the ads SDK component holding its providers.
package app.audio;

import java.util.concurrent.Executor;

public final class AdsComponent {
    public DependencyProvider<SdkSettings> settingsProvider;
    public DependencyProvider<SdkFlags> flagsProvider;
    public DependencyProvider<Executor> executorProvider;
    public DependencyProvider<TaskRunner> taskRunnerProvider;
    public DependencyProvider<TimeSource> timeProvider;
}
