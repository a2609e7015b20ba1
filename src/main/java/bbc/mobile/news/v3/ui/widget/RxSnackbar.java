package bbc.mobile.news.v3.ui.widget;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

import rx.Observable;

/**
 * Observables of snackbar events.
 */
public final class RxSnackbar {

    private RxSnackbar() {
    }

    /**
     * Sets the snackbar's action to the given text and emits one null item per tap on it; the
     * snackbar is dismissed when the subscriber unsubscribes.
     */
    public static Observable<Void> actionClicks(Snackbar snackbar, @StringRes int actionResId) {
        return Observable.create(new SnackbarActionOnSubscribe(snackbar, actionResId));
    }
}
