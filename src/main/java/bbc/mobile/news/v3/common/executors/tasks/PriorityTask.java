package bbc.mobile.news.v3.common.executors.tasks;

import bbc.mobile.news.v3.common.executors.ExecutorManager;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * A unit of background work that the priority executor queues by its {@link Priority}. Subclasses
 * that do not say otherwise rank as {@link Priority#IMAGES}, the rank the executor gives to any
 * task without one.
 *
 * @param <T> the result type of this task
 */
public abstract class PriorityTask<T> implements Callable<T>, Priority.PrioritisedObject {

    /**
     * The work itself; runs on an executor thread.
     */
    protected abstract T work() throws Exception;

    @Override
    public T call() throws Exception {
        return work();
    }

    @Override
    public Priority getPriority() {
        return Priority.IMAGES;
    }

    /**
     * Submits this task to the shared priority executor.
     */
    public Future<T> submitSelf() {
        return ExecutorManager.getExecutor().submit(this);
    }
}
