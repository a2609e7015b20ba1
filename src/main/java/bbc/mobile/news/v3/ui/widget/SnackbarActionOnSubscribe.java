/*
 * Turns taps on a snackbar action into an RxJava Observable that emits null for each tap. Each
 * subscription installs the action, and unsubscribing dismisses the snackbar.
 */
package bbc.mobile.news.v3.ui.widget;

import androidx.annotation.StringRes;
import com.google.android.material.snackbar.Snackbar;
import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public class SnackbarActionOnSubscribe implements Observable.OnSubscribe<Void> {

	private final Snackbar snackbar;
	private final @StringRes int actionResId;

	public SnackbarActionOnSubscribe(final Snackbar snackbar, @StringRes final int actionResId) {
		this.snackbar = snackbar;
		this.actionResId = actionResId;
	}

	@Override public void call(final Subscriber<? super Void> subscriber) {
		// Throws unless called on the main thread, since the snackbar's views are touched below.
		MainThreadSubscription.verifyMainThread();

		View.OnClickListener onClickListener = v -> {
			// The listener stays on the snackbar after unsubscribe, so this check stops later taps
			// from reaching the subscriber.
			if (!subscriber.isUnsubscribed()) {
				subscriber.onNext(null);
			}
		};
		// Unsubscribing dismisses the snackbar, and MainThreadSubscription runs that on the main
		// thread.
		subscriber.add(new MainThreadSubscription() {
			@Override protected void onUnsubscribe() {
				snackbar.dismiss();
			}
		});

		snackbar.setAction(actionResId, onClickListener);
	}
}
