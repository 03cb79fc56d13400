// Stand-in for ML Kit's task runner: an Executor over one daemon thread.
package common;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRunner implements Executor {
    public static final TaskRunner INSTANCE = new TaskRunner();

    public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread t = new Thread(runnable, "TaskRunner");
        t.setDaemon(true);
        return t;
    });

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
