/*
 * Immutable value pairing a style resource, an ordered list of chips and an optional key, with
 * equality, hashing and a text form over all three. The chips list must be non-null and is stored
 * as given, so equality and hashing use the list's own element-by-element versions.
 */
package uk.co.quarator.cubit.adapter.chipset;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;

import java.util.List;

final class AutoValue_SimpleChipSet extends SimpleChipSet {
    private final int theme;
    private final List<Chip> chips;
    private final String key;

    AutoValue_SimpleChipSet(
            final int theme,
            final List<Chip> chips,
            @Nullable final String key) {
        // The theme is a primitive with no check; only a null chips list is rejected, and the key
        // may stay null.
        this.theme = theme;
        if (chips == null) {
            throw new NullPointerException("Null chips");
        } else {
            this.chips = chips;
            this.key = key;
        }
    }

    @Override
    @StyleRes
    public int getTheme() {
        return this.theme;
    }

    @Override
    @NonNull
    public List<Chip> getChips() {
        return this.chips;
    }

    @Override
    @Nullable
    public String getKey() {
        return this.key;
    }

    @Override
    public String toString() {
        return "SimpleChipSet{theme=" + this.theme + ", chips=" + this.chips + ", key=" + this.key + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o == this) {
            result = true;
        } else {
            compare:
            {
                if (o instanceof SimpleChipSet) {
                    SimpleChipSet that = (SimpleChipSet) o;
                    if (this.theme == that.getTheme() && this.chips.equals(that.getChips())) {
                        if (this.key == null) {
                            if (that.getKey() == null) {
                                break compare;
                            }
                        } else if (this.key.equals(that.getKey())) {
                            break compare;
                        }
                    }
                }

                result = false;
                return result;
            }

            result = true;
        }

        return result;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.theme;
        h *= 1000003;
        h ^= this.chips.hashCode();
        h *= 1000003;
        // A null key contributes 0, which matches equals treating two null keys as equal. Example:
        // with theme 5 the running value is 1000003 ^ 5 = 1000006 before the chips hash is mixed
        // in.
        h ^= this.key == null ? 0 : this.key.hashCode();
        return h;
    }
}
