/*
 * Holds one chip's title, its press action and an optional long-press action as an immutable
 * value, with equality, hashing and a text form built from those three fields. The constructor
 * rejects a null title or press action, so equals and hashCode can dereference them directly and
 * need a null branch only for the long-press action.
 */
package uk.co.quarator.cubit.adapter.chipset;

import android.support.annotation.Nullable;
import android.view.View;

import rx.functions.Action1;

final class AutoValue_SimpleChip extends SimpleChip {
    private final String getTitle;
    private final Action1<View> onPress;
    private final Action1<View> onLongPress;

    AutoValue_SimpleChip(
            final String getTitle,
            final Action1<View> onPress,
            @Nullable final Action1<View> onLongPress) {
        // The title is checked before the press action, so when both are null the exception names
        // the title.
        if (getTitle == null) {
            throw new NullPointerException("Null getTitle");
        } else {
            this.getTitle = getTitle;
            if (onPress == null) {
                throw new NullPointerException("Null onPress");
            } else {
                this.onPress = onPress;
                this.onLongPress = onLongPress;
            }
        }
    }

    @Override
    public String getTitle() {
        return this.getTitle;
    }

    @Override
    public Action1<View> onPress() {
        return this.onPress;
    }

    @Override
    @Nullable
    public Action1<View> onLongPress() {
        return this.onLongPress;
    }

    @Override
    public String toString() {
        return "SimpleChip{getTitle=" + this.getTitle + ", onPress=" + this.onPress + ", onLongPress=" + this.onLongPress + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o == this) {
            result = true;
        } else {
            // Leaving the labelled block by break means every field matched, and falling through
            // to its end means a mismatch. Any SimpleChip subtype is compared through its getters,
            // and actions compare by their own equals, which is identity unless the action class
            // overrides it.
            compare:
            {
                if (o instanceof SimpleChip) {
                    SimpleChip that = (SimpleChip) o;
                    if (this.getTitle.equals(that.getTitle()) && this.onPress.equals(that.onPress())) {
                        if (this.onLongPress == null) {
                            if (that.onLongPress() == null) {
                                break compare;
                            }
                        } else if (this.onLongPress.equals(that.onLongPress())) {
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
        h ^= this.getTitle.hashCode();
        h *= 1000003;
        h ^= this.onPress.hashCode();
        h *= 1000003;
        h ^= this.onLongPress == null ? 0 : this.onLongPress.hashCode();
        return h;
    }
}
