package bbc.mobile.news.v3.common.backend;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** A download backing off (not ready to execute) is held back until it is ready, then runs. */
@RunWith(RobolectricTestRunner.class)
public class StripedExecutorServiceTest {

    private static class BackingOffTask implements Callable<Void>, StripedObject, ReadyToExecute {
        final AtomicBoolean ready = new AtomicBoolean();
        final CountDownLatch ran = new CountDownLatch(1);

        @Override
        public Void call() {
            ran.countDown();
            return null;
        }

        @Override
        public StripedExecutorService.Priority getStripe() {
            return StripedExecutorService.Priority.USER_NETWORK;
        }

        @Override
        public boolean readyToExecute() {
            return ready.get();
        }
    }

    @Test
    public void taskRunsOnlyOnceReady() throws Exception {
        StripedExecutorService executor = new StripedExecutorService();
        BackingOffTask task = new BackingOffTask();
        executor.submit(task);

        assertFalse(task.ran.await(300, TimeUnit.MILLISECONDS));
        task.ready.set(true);
        assertTrue(task.ran.await(2, TimeUnit.SECONDS));
        executor.shutdown();
    }
}
