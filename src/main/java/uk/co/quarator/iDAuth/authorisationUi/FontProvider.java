package uk.co.quarator.iDAuth.authorisationUi;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

/**
 * The font the sign-in screens use; null keeps the system font.
 */
public interface FontProvider {
    @Nullable
    Typeface retrieveFont();

    void updateFont(@Nullable Typeface font);
}
