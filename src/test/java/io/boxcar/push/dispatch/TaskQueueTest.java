/*
 * Checks that a task queue whose worker stopped after a task threw can be restarted with
 * ensureStarted, and then runs newly posted tasks. Each round waits for isRunning to turn false,
 * restarts the queue, and uses a latch to prove that a later task ran.
 */
package io.boxcar.push.dispatch;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {

    @Test
    public void aQueueWhoseTaskThrewRunsLaterTasksAfterEnsureStarted() throws Exception {
        TaskQueue queue = new TaskQueue();
        // Twice, so the restarted worker can also be restarted.
        for (int round = 0; round < 2; round++) {
            queue.post(new Runnable() {
                @Override
                public void run() {
                    throw new IllegalStateException("task failed");
                }
            });
            // Polls up to 50 times at 100 ms, about five seconds in all, for the worker to stop
            // after the throwing task. The loop ends early once isRunning is false.
            for (int i = 0; i < 50 && queue.isRunning(); i++) {
                Thread.sleep(100);
            }

            queue.ensureStarted();
            final CountDownLatch ran = new CountDownLatch(1);
            queue.post(new Runnable() {
                @Override
                public void run() {
                    ran.countDown();
                }
            });
            // Fails if the posted task has not counted down within five seconds.
            assertTrue(ran.await(5, TimeUnit.SECONDS));
        }
    }
}
