package com.optimizely.LogAndEvent;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Returns the value with a done status, or results of handlers added after its done status
 *
 * @param <T> Type of the value represented by Result
 */
public class Result<T> implements Future<T> {

    /**
     * Type that provides handling methods for different possible outcomes
     *
     * @param <T> Type of value that will handled
     */
    public static abstract class Handler<T> {
        /**
         * Abort signal
         */
        public void onCancel() {}

        /**
         * Timeout signal
         */
        public void onTimeout() {}

        /**
         * Result's computation is complete. It may or may not be successful.
         */
        public void onComplete(boolean success, @Nullable T result) {}
    }

    // Status values; COMPLETED and CANCELED both count as done
    private static final int WAITING = 1;
    /**
     * The status values are distinct bits, so isDone can test for either done state with one mask.
     */
    private static final int COMPLETED = 4;
    private static final int CANCELED = 8;

    // Local failure/success results with no payload.
    @NonNull public static final Result<Long> failure = new Result<>(COMPLETED, false, null);
    /**
     * These shared instances are already done, so complete() and cancel() leave them unchanged.
     */
    @NonNull public static final Result<Long> success = new Result<>(COMPLETED, true, null);

    volatile int status;

    // Payload value
    @Nullable private T payload = null;

    // Success flag
    private boolean isSuccessFlag = false;

    // Handlers
    @NonNull private final List<Handler<T>> handlers = new ArrayList<>();

    public Result() {
        status = WAITING;
    }

    /**
     * Private constructor to create success/failure results with no payload.
     */
    private Result(int status, boolean success, @Nullable T payload) {
        this.status = status;
        this.payload = payload;
        this.isSuccessFlag = success;
    }

    /**
     * Complete this Result
     */
    public void complete(boolean success, @Nullable T payload) {
        // The first completion or cancellation wins. Later calls are ignored.
        if (!isDone()) {
            this.payload = payload;
            this.isSuccessFlag = success;
            status = COMPLETED;
            for (Handler<T> handler: handlers) {
                handler.onComplete(success, payload);
            }
        }
    }

    /**
     * Returns true if the underlying event this Result represents was successful
     */
    private boolean wasSuccessful() {
        return isSuccessFlag;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (!isDone()) {
            status = CANCELED;
            isSuccessFlag = false;
            notifyHandlers();
            return true;
        }
        // Returns false when the Result was already done and nothing changed.
        return false;
    }

    @Override
    public boolean isCancelled() {
        return status == CANCELED;
    }

    @Override
    public boolean isDone() {
        return (status & (COMPLETED | CANCELED)) != 0;
    }

    @Nullable
    @Override
    public T get() {
        // Spins with Thread.yield until another thread completes or cancels this Result. There is
        // no upper bound on the wait.
        while (!isDone()) {
            Thread.yield();
        }
        // Handlers are notified on every get, so onComplete can run several times for one Result:
        // once in complete() and again for each later get.
        notifyHandlers();
        return payload;
    }

    @Nullable
    @Override
    public T get(long timeout, @NonNull TimeUnit unit) {
        // The deadline is absolute in System.nanoTime units. For example, a timeout of 2 SECONDS
        // adds 2,000,000,000 ns to the current time.
        final long deadline = unit.toNanos(timeout) + System.nanoTime();
        while (true) {
            if (isDone()) {
                notifyHandlers();
                break;
            } else {
                if (System.nanoTime() < deadline) {
                    Thread.yield();
                } else {
                    notifyTimeout();
                    break;
                }
            }
        }
        // After a timeout this is the current payload, which is null unless the Result completed.
        return payload;
    }

    private void notifyHandlers() {
        if (status == CANCELED) {
            for (Handler<T> handler: handlers) {
                handler.onCancel();
            }
        } else if (status == COMPLETED) {
            for (Handler<T> handler: handlers) {
                handler.onComplete(isSuccessFlag, payload);
            }
        }
    }

    private void notifyTimeout() {
        for (Handler<T> handler: handlers) {
            handler.onTimeout();
        }
    }

    /**
     * Blocking call to wait for the Result's value
     * @return Whether the Result's value was successful or not
     */
    public boolean awaitSuccess() {
        get();
        // A canceled Result yields false, because cancel clears the success flag.
        return wasSuccessful();
    }

    @Override
    public String toString() {
        return "Result{" +
                "mStatus=" + status +
                ", mPayload=" + payload +
                ", mSuccess=" + isSuccessFlag +
                ", mHandlersCount=" + handlers.size() +
                '}';

    }
}
