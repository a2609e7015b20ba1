package uk.co.quarator.iDAuth.authorisationUi;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

/**
 * Holds the font the app last set, none at first.
 */
public class SimpleFontProvider implements FontProvider {
    private Typeface font;

    @Nullable
    @Override
    public Typeface retrieveFont() {
        return font;
    }

    @Override
    public void updateFont(@Nullable Typeface font) {
        this.font = font;
    }
}
