package segment.tasks;

/**
 * Runnable che esegue il task solo se il CancellableExecutor non è stato annullato.
 */
public final class GuardedRunnable implements Runnable {
  public final CancellableExecutor executor;
  public final Runnable task;

  /** Crea il nuovo GuardedRunnable. */
  public GuardedRunnable(CancellableExecutor executor, Runnable task) {
    this.executor = executor;
    this.task = task;
  }

  @Override
  public final void run() {
    // The flag is checked at run time, so commands already queued in the delegate are skipped
    // after cancel too.
    if (!executor.cancelled.get()) {
      task.run();
    }
  }
}
