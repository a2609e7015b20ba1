package bbc.mobile.news.v3.common.backend;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The process-wide executor of {@link ExecutorManager}: a {@link PriorityThreadPoolExecutor} whose
 * queue runs the lower stripe first. A {@link ReadyToExecute} task that is not ready yet (a
 * download backing off after a 202) is held back and handed in again once it is.
 */
public class StripedExecutorService extends PriorityThreadPoolExecutor {
    private static final long READY_POLL_MS = 100;

    /**
     * Stripes in the order they run: the followed list's database reads and writes, what the user
     * waits for, then images.
     */
    public enum Priority {
        FOLLOWING,
        USER_NETWORK,
        IMAGES,
        DATABASE_READ
    }

    private final ScheduledExecutorService mWaiting = Executors.newSingleThreadScheduledExecutor();

    public StripedExecutorService() {
        super(Math.max(Runtime.getRuntime().availableProcessors(), 2));
    }

    @Override
    public void execute(final Runnable command) {
        if (command instanceof ReadyToExecute && !((ReadyToExecute) command).readyToExecute()
                && !isShutdown()) {
            mWaiting.schedule(() -> execute(command), READY_POLL_MS, TimeUnit.MILLISECONDS);
            return;
        }
        super.execute(command);
    }

    @Override
    public void shutdown() {
        mWaiting.shutdown();
        super.shutdown();
    }
}
