package bbc.mobile.news.v3.common.executors;

import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * RxJava schedulers on the shared priority executor: work scheduled on one queues there with the
 * given {@link Priority}, so it runs before work of a later priority.
 */
public final class PriorityExecutorScheduler {

    private PriorityExecutorScheduler() {
    }

    public static Scheduler getScheduler(final Priority priority) {
        return Schedulers.from(command -> ExecutorManager.getExecutor().execute(new PriorityRunnable() {
            @Override
            public void run() {
                command.run();
            }

            @Override
            public Priority getPriority() {
                return priority;
            }
        }));
    }
}
