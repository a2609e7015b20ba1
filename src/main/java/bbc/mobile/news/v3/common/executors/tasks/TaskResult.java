package bbc.mobile.news.v3.common.executors.tasks;

/**
 * Receives the outcome of a task: its result, or what it threw.
 */
public interface TaskResult<T> {

    void onSuccess(T result);

    void onFailure(Throwable ex);
}
