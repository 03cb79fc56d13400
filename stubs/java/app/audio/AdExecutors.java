// Stand-in for the ads SDK executors.
package app.audio;

public final class AdExecutors {
    public static final TaskExecutor DEFAULT = new TaskExecutor();
}
