package bbc.mobile.news.v3.ui.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;

import bbc.mobile.news.v3.R;

/**
 * Makes the app's snackbars. The last one made is kept so that {@link #dismiss()} can take it
 * away.
 */
public final class BBCSnackbar {

    private static Snackbar current;

    private BBCSnackbar() {
    }

    @NonNull
    public static Snackbar make(@NonNull View view, @StringRes int resId, int duration) {
        return keep(Snackbar.make(view, resId, duration));
    }

    @NonNull
    public static Snackbar make(@NonNull View view, @NonNull CharSequence text, int duration) {
        return keep(Snackbar.make(view, text, duration));
    }

    /**
     * A snackbar that stays until acted on, telling that newer content is there; its action
     * calls the listener.
     */
    @NonNull
    public static Snackbar makeNewContent(@NonNull View view, @NonNull View.OnClickListener onRefresh) {
        return make(view, R.string.snackbar_new_content, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.snackbar_action_refresh, onRefresh);
    }

    /**
     * Shows the message for a failed load: the network message for I/O failures, the general
     * one otherwise.
     */
    public static void show(@NonNull View view, Throwable error) {
        make(view, error instanceof IOException ? R.string.error_network : R.string.error_other, Snackbar.LENGTH_LONG).show();
    }

    public static void showError(@NonNull View view, Throwable error) {
        show(view, error);
    }

    /**
     * Dismisses the last snackbar made, if any.
     */
    public static void dismiss() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }

    private static Snackbar keep(Snackbar snackbar) {
        current = snackbar;
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                if (current == transientBottomBar) {
                    current = null;
                }
            }
        });
        return snackbar;
    }
}
