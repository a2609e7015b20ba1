/*
 * Applies a style resource over a context, returning the context unchanged when the theme is -1.
 */
package uk.co.quarator.cubit.adapter.util;

import android.content.Context;
import android.support.annotation.StyleRes;

import android.view.ContextThemeWrapper;

public class ThemeWrapper {

    public static Context wrap(final Context context, final @StyleRes int theme) {

        if (theme == -1) {
            return context;
        }

        return new ContextThemeWrapper(context, theme);
    }
}
