/*
 * Measures whether at least one second passed between startTimer and the next activity resume.
 * startTimer records the time and schedules a timeout task one second ahead. onActivityResumed
 * fires the expiry listener if a second or more has passed, then cancels the pending timeout. Both
 * listeners are no-ops until set. The context constructor uses the system clock and a
 * single-thread scheduler, and registers on the application an activity-lifecycle callback object
 * built with this detector.
 */
package uk.co.quarator.authtoolkit;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class UserPresenceDetector {
    private long scheduledAtMillis;
    private ScheduledFuture<?> pendingCheck;
    private ScheduledExecutorService scheduler;
    private Clock clock;
    private ExpiryListener expiryListener = UserPresenceDetector::noOpExpiry;
    private TimeoutListener timeoutListener = UserPresenceDetector::noOpTimeout;
    /**
     * Created once so every schedule posts the same task, which calls whatever timeout listener is
     * set at the moment it runs.
     */
    private Runnable timeoutTask = this::onTimeout;

    private static void noOpExpiry() {
    }

    private static void noOpTimeout() {
    }

    private void onTimeout() {
        timeoutListener.onTimeout();
    }

    void setTimeoutListener(TimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }

    void setExpiryListener(ExpiryListener expiryListener) {
        this.expiryListener = expiryListener;
    }

    UserPresenceDetector(@NonNull Clock clock, @NonNull ScheduledExecutorService scheduler) {
        this.clock = clock;
        this.scheduler = scheduler;
    }

    UserPresenceDetector(@NonNull Context context) {
        this(new SystemClock(), Executors.newSingleThreadScheduledExecutor());
        ((Application)context.getApplicationContext()).registerActivityLifecycleCallbacks( new UserPresenceActivityCallbacks(this) );
    }

    void startTimer() {
        scheduledAtMillis = clock.currentTimeMillis();
        pendingCheck = scheduler.schedule(timeoutTask, 1000, TimeUnit.MILLISECONDS);
    }

    public void onActivityResumed() {
        // For example, if the timer started at 5000 ms, a resume at 6000 ms or later fires expiry
        // while one at 5999 does not. Without a prior startTimer, scheduledAtMillis is 0, so any
        // real clock reading fires it.
        if (clock.currentTimeMillis() >= (scheduledAtMillis + 1000)) {
            expiryListener.onExpired();
        }
        Future pending = pendingCheck;
        if (pending != null){
            // Cancelling with interrupt stops a timeout that has not yet run; a future that has
            // already finished ignores the cancel.
            pending.cancel(true);
        }
    }

    interface TimeoutListener {
        void onTimeout();
    }

    interface ExpiryListener {
        void onExpired();
    }
}
