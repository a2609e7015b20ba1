/*
 * Wraps a task and an earlier result in a Runnable. Its run calls the task's notifyResultChanged,
 * which calls onResultChanged with that old value and the task's current result, on whichever
 * thread runs it.
 */
package bbc.mobile.news.v3.common.executors.tasks;

/**
 * Runnable that reports a result change to a {@link PriorityLazyLockerTask}.
 */
final class ResultChangedRunnable implements Runnable {
  private final PriorityLazyLockerTask task;
  private final Object oldResult;

  private ResultChangedRunnable(PriorityLazyLockerTask task, Object oldResult) {
    this.task = task;
    this.oldResult = oldResult;
  }

  private static Runnable createRunnable(PriorityLazyLockerTask task, Object oldResult) {
    return new ResultChangedRunnable(task, oldResult);
  }

  /**
   * This is the only way to get an instance, because the constructor and createRunnable are both
   * private.
   */
  public static Runnable create(PriorityLazyLockerTask task, Object oldResult) {
    return createRunnable(task, oldResult);
  }

  @Override
  public void run() {
    task.notifyResultChanged(oldResult);
  }
}
