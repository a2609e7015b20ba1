/*
 * Turns one Airship push-manager change into an Observable that emits a single marker and
 * completes once the change is confirmed. On subscribe, a fresh ChannelChangeReceiver registers
 * for the local success and failure broadcasts, then runs the Executor against the shared
 * PushManager. A success broadcast emits and completes, and a failure broadcast errors. If the
 * Executor reports no change, the Observable completes at once. The receiver unregisters on every
 * outcome.
 */
package bbc.mobile.news.push.urbanairship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

final class ChannelOperation {

  /**
   * Returns whether anything changed; false means no channel broadcast is expected.
   */
  interface Executor {
    boolean execute(PushManager pushManager);
  }

  static Observable<Object> observeChannelChanges(Context context, Executor executor) {
    // A new receiver per call keeps each operation's subject and registration separate.
    return new ChannelChangeReceiver().observe(context, executor);
  }



  private static class ChannelChangeReceiver extends BroadcastReceiver {
    static final String ACTION_CHANNEL_CHANGE_SUCCESS = "bbc.mobile.news.push.urbanairship.ACTION_CHANNEL_CHANGE_SUCCESS";
    static final String ACTION_CHANNEL_CHANGE_FAILURE = "bbc.mobile.news.push.urbanairship.ACTION_CHANNEL_CHANGE_FAILURE";
    private static final IntentFilter changeFilter = new IntentFilter();
    static {
      changeFilter.addAction(ACTION_CHANNEL_CHANGE_SUCCESS);
      changeFilter.addAction(ACTION_CHANNEL_CHANGE_FAILURE);
    }

    /**
     * A ReplaySubject keeps the outcome for a subscriber that arrives after it. toSerialized lets
     * the broadcast thread and the subscribing thread signal it one at a time.
     */
    private final Subject<Object> subject = ReplaySubject.create().toSerialized();
    /**
     * Used only as the emitted marker value; nothing synchronises on it.
     */
    private final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
      if (ACTION_CHANNEL_CHANGE_SUCCESS.equals(intent.getAction())) {
        unregisterReceiver(context);
        subject.onNext(lock);
        subject.onComplete();
      } else if (ACTION_CHANNEL_CHANGE_FAILURE.equals(intent.getAction())) {
        unregisterReceiver(context);
        subject.onError(new RuntimeException("Channel change failed"));
      }
    }

    Observable<Object> observe(Context context, Executor executor) {
      return subject
          .doOnSubscribe((Consumer<Disposable>) disposable -> {
            // Registering before executing means a broadcast sent in response to the change
            // arrives after the receiver is listening.
            registerReceiver(context);

            PushManager pushManager = UAirship.shared().getPushManager();
            if (!executor.execute(pushManager)) {
              // No change was made, so no broadcast will follow; complete immediately
              unregisterReceiver(context);
              subject.onNext(lock);
              subject.onComplete();
            }
          })
          .doFinally(() -> unregisterReceiver(context));
    }

    private void registerReceiver(Context context) {
      LocalBroadcastManager.getInstance(context).registerReceiver(this, changeFilter);
    }

    private void unregisterReceiver(Context context) {
      LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }
  }
}
