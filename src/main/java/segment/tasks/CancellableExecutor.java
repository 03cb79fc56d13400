package segment.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Una wrapper per l'executor che consente di annullare l'esecuzione. */
public class CancellableExecutor implements Executor {
  public final AtomicBoolean cancelled = new AtomicBoolean();
  public final Executor delegate;

  /** Crea un nuovo oggetto. */
  public CancellableExecutor(Executor delegate) {
    this.delegate = delegate;
  }

  @Override
  public void execute(Runnable command) {
    // Once cancelled, new commands are dropped silently. Nothing in this class clears the flag.
    if (cancelled.get()) {
      return;
    }

    // Wrapping lets a later cancel also stop this command while it waits in the delegate.
    delegate.execute(new GuardedRunnable(this, command));
  }
}
