// Stand-in for ML Kit's direct executor: runs each command on the calling thread.
package u7;

import java.util.concurrent.Executor;

public enum o_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
