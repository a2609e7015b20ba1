/*
 * Holds an empty grid slot of a given layout, theme and span. It takes part in list diffing so the
 * adapter can lay it out and keep it invisible.
 */
package bbc.mobile.news.v3.ui.adapters.cards.content;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import bbc.mobile.news.v3.ui.adapters.common.span.SpanSize;
import bbc.mobile.news.v3.ui.adapters.common.span.Spannable;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uk.co.quarator.rubik.plugin.util.Diffable;

public class EmptyCard implements Diffable, LayoutableCard, Spannable {

    @LayoutRes
    private final int layoutId;

    @StyleRes
    private final int cardTheme;

    private final SpanSize spanSize;

    EmptyCard(@LayoutRes int layoutId, @StyleRes int cardTheme, SpanSize spanSize) {
        this.cardTheme = cardTheme;
        this.layoutId = layoutId;
        this.spanSize = spanSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof EmptyCard)) {
            return false;
        }

        EmptyCard emptyCard = (EmptyCard) o;

        // spanSize is compared by reference, and hashCode below uses the same three fields, so
        // equal cards hash alike.
        return this.layoutId == emptyCard.layoutId
                && this.cardTheme == emptyCard.cardTheme
                && this.spanSize == emptyCard.spanSize;
    }

    @Override
    public boolean contentsTheSame(@NotNull Diffable diffable) {
        // Two empty cards with the same layout, theme and span count as unchanged.
        return this.equals(diffable);
    }

    @Override
    public int getCardTheme() {
        return cardTheme;
    }

    @Override
    public SpanSize getItemSpanSize() {
        return spanSize;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Nullable
    @Override
    public Object getPayload(@NotNull Diffable diffable) {
        // No partial-update payload is offered, so a changed empty card is rebound in full.
        return null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(layoutId, cardTheme, spanSize);
    }

    @Override
    public boolean itemTheSame(@NotNull Diffable diffable) {
        // Any two EmptyCard objects count as the same item. A change of layout, theme or span
        // therefore shows up as changed contents, not as a new item.
        return getClass() == diffable.getClass();
    }
}
