/*
 * Wraps an Android style resource id as a value: equality compares the id alone, and the id itself
 * is the hash, so equal themes always hash equally.
 */
package uk.co.quarator.smpan.ui;

import androidx.annotation.StyleRes;

/**
 * The style that the player's views are themed with.
 */
public final class SMPTheme {

    @StyleRes
    private final int styleId;

    public SMPTheme(@StyleRes int styleId) {
        this.styleId = styleId;
    }

    @StyleRes
    public int styleId() {
        return styleId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SMPTheme && ((SMPTheme) o).styleId == styleId;
    }

    @Override
    public int hashCode() {
        return styleId;
    }
}
