/*
 * Wraps one push-manager change in an Observable that emits a single signal and then completes
 * once the change is confirmed. On subscription, a fresh receiver registers for the channel-change
 * broadcast and then runs the executor. If the executor reports no change, the signal is emitted
 * at once. Otherwise the receiver waits for the broadcast that AirshipRegistrationListener sends.
 * doFinally unregisters the receiver on completion, error or disposal.
 */
package uk.co.quarator.news.push.urbanairship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

@SuppressWarnings("PMD.AccessorClassGeneration")
final class ChannelOperation {

    /**
     * Returning true makes the operation wait for a channel-change broadcast. Returning false
     * completes it straight away.
     */
    interface Executor {
        boolean tryEnable(PushManager pushManager);
    }

    /**
     * Each receiver serves a single operation. Its subject completes after the first signal; it
     * replays that signal, so a signal sent while the subscriber is being set up (the no-change
     * case below) still reaches it.
     */
    private static class ChannelChangeReceiver extends BroadcastReceiver {
        private static final IntentFilter channelChangeFilter = new IntentFilter("bbc.mobile.news.push.urbanairship.ACTION_CHANNEL_CHANGE_SUCCESS");
        private final Subject<Object> subject = ReplaySubject.create().toSerialized();
        private final Object completionSignal = new Object();

        private void handleSubscribe(
                final Context context,
                final Executor executor,
                final Disposable disposable) throws Exception {
            // Registration happens before the executor runs, so a broadcast fired during tryEnable
            // is still caught.
            register(context);
            if (!executor.tryEnable(UAirship.shared().getPushManager())) {
                // Nothing changed, so no channel update broadcast will arrive
                unregister(context);
                subject.onNext(completionSignal);
                subject.onComplete();
            }
        }

        Observable<Object> observe(final Context context, final Executor executor) {
            // The setup runs for each subscription to the returned Observable. Since every
            // observeChannelChange call creates its own receiver and subject, each Observable
            // serves one operation.
            return subject.doOnSubscribe(disposable -> handleSubscribe(context, executor, disposable))
                    .doFinally(() -> unregister(context));
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Unregistering before emitting stops later broadcasts from reaching a subject that
            // has already completed.
            unregister(context);
            subject.onNext(completionSignal);
            subject.onComplete();
        }

        private void register(final Context context) {
            LocalBroadcastManager.getInstance(context)
                    .registerReceiver(this, channelChangeFilter);
        }

        private void unregister(final Context context) {
            LocalBroadcastManager.getInstance(context)
                    .unregisterReceiver(this);
        }
    }

    static Observable<Object> observeChannelChange(
            final Context context,
            final Executor executor) {
        // A new receiver per call keeps concurrent or chained operations from sharing one subject.
        return new ChannelChangeReceiver().observe(context, executor);
    }


}
