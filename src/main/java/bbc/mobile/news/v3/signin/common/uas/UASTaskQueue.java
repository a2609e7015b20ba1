/*
 * Runs UAS tasks one at a time, in the order they were added. It implements the listener
 * interfaces of all four task types, so it can be passed as their listener and learn when each
 * task ends. add enqueues a task and tries to start one. performNextTask starts the head of the
 * queue only when no task is running, under a lock on the mExecutingTask flag. Each callback
 * forwards its outcome to the OnTaskQueueCompleteListener, then clears the flag and starts the
 * next task. Fetch errors are not forwarded; they only advance the queue.
 */
package bbc.mobile.news.v3.signin.common.uas;

import android.support.annotation.NonNull;

import bbc.mobile.news.v3.signin.common.uas.tasks.UASTask;
import bbc.mobile.news.v3.signin.common.uas.tasks.UASTaskAddFollow;
import bbc.mobile.news.v3.signin.common.uas.tasks.UASTaskBatchAddFollows;
import bbc.mobile.news.v3.signin.common.uas.tasks.UASTaskFetchFollow;
import bbc.mobile.news.v3.signin.common.uas.tasks.UASTaskRemoveFollow;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import uk.co.quarator.uas.follows.UASFollow;

public class UASTaskQueue implements UASTaskAddFollow.UASTaskAddFollowListener,
                                     UASTaskBatchAddFollows.UASTaskBatchAddFollowsListener,
                                     UASTaskRemoveFollow.UASTaskRemoveFollowListener,
                                     UASTaskFetchFollow.UASTaskFetchFollowListener {
    private final ConcurrentLinkedQueue<UASTask> mTaskQueue;
    /**
     * The flag is true from the moment a task starts until its callback reaches onTaskComplete. A
     * task that never calls back stops every later task from running.
     */
    private final AtomicBoolean mExecutingTask;
    private final OnTaskQueueCompleteListener mListener;

    public UASTaskQueue(@NonNull OnTaskQueueCompleteListener listener) {
        mTaskQueue = new ConcurrentLinkedQueue<>();
        mExecutingTask = new AtomicBoolean(false);
        mListener = listener;
    }

    public void add(UASTask task) {
        if (task != null) {
            mTaskQueue.add(task);
            performNextTask();
        }
    }

    private void performNextTask() {
        // Holding the lock makes the check, dequeue and flag set one step, so two threads calling
        // add cannot both start a task.
        synchronized (mExecutingTask) {
            if (!mExecutingTask.get() && !mTaskQueue.isEmpty()) {
                UASTask nextTask = mTaskQueue.remove();

                mExecutingTask.set(true);
                // execute runs while the lock is held. If a task reports back synchronously on
                // this thread, its callback re-enters performNextTask, which works because Java
                // monitors are reentrant.
                nextTask.execute();
            }
        }
    }

    /**
     * Called after each task has been completed.
     */
    private void onTaskComplete() {
        mExecutingTask.set(false);
        performNextTask();
    }

    @Override
    public void onAddFollowSuccess() {
        mListener.onAddSuccess();
        onTaskComplete();
    }

    @Override
    public void onAddFollowError() {
        mListener.onAddError();
        onTaskComplete();
    }

    @Override
    public void onBatchAddFollowsSuccess() {
        // Batch adds report through the same onAddSuccess and onAddError as single adds, so the
        // listener cannot tell them apart.
        mListener.onAddSuccess();
        onTaskComplete();
    }

    @Override
    public void onBatchAddFollowsError() {
        mListener.onAddError();
        onTaskComplete();
    }

    @Override
    public void onFetchFollowSuccess(List<UASFollow> follows) {
        mListener.onFetchSuccess(follows);
        onTaskComplete();
    }

    @Override
    public void onFetchFollowError() {
        onTaskComplete();
    }

    @Override
    public void onRemoveFollowSuccess(UASFollow follow) {
        mListener.onRemoveSuccess(follow);
        onTaskComplete();
    }

    @Override
    public void onRemoveFollowError(UASFollow follow) {
        mListener.onRemoveError(follow);
        onTaskComplete();
    }

    public interface OnTaskQueueCompleteListener {
        void onAddSuccess();
        void onAddError();
        void onFetchSuccess(List<UASFollow> follows);
        void onRemoveSuccess(UASFollow follow);
        void onRemoveError(UASFollow follow);
    }
}
