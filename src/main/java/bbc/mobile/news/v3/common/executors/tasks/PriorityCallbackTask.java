/*
 * Forwards a task's outcome, on the UI thread, to the TaskResult given at construction: failures
 * go to onFailure and results to onSuccess, and with a null callback both are dropped.
 */
package bbc.mobile.news.v3.common.executors.tasks;

import androidx.annotation.UiThread;

public abstract class PriorityCallbackTask<T> extends PriorityResultTask<T> {

  TaskResult<T> callback;

  public PriorityCallbackTask(TaskResult<T> callback) {
    this.callback = callback;
  }

  @UiThread
  @Override
  public final void onFailure(Throwable e) {
    if (callback != null) {
      callback.onFailure(e);
    }
  }

  @UiThread
  @Override
  public final void onSuccess(T item) {
    if (callback != null) {
      callback.onSuccess(item);
    }
  }
}
