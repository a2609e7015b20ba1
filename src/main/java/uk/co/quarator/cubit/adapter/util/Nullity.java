/*
 * Turns a possibly null string into a non-null one, replacing null with an empty string.
 */
package uk.co.quarator.cubit.adapter.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class Nullity {

    @NonNull
    public static String nonNull(final @Nullable String text) {
        return text == null ? "" : text;
    }
}
