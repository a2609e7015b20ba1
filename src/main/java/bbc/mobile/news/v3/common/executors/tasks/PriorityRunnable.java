package bbc.mobile.news.v3.common.executors.tasks;

import java.util.concurrent.Future;

import bbc.mobile.news.v3.common.executors.ExecutorManager;

/**
 * A runnable that the priority executors queue by its {@link Priority}. Subclasses that do not say
 * otherwise rank as {@link Priority#IMAGES}, the rank the executors give to any task without one.
 */
public abstract class PriorityRunnable implements Runnable, Priority.PrioritisedObject {

    @Override
    public Priority getPriority() {
        return Priority.IMAGES;
    }

    /** Queues this runnable on the shared priority executor. */
    public Future<?> submitSelf() {
        return ExecutorManager.getExecutor().submit(this);
    }
}
