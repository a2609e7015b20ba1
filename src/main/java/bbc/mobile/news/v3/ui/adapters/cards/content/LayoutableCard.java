package bbc.mobile.news.v3.ui.adapters.cards.content;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

/**
 * The two values ContentCardAdapterDelegate matches to choose the delegate for a card.
 */
interface LayoutableCard {

    /**
     * Provides a resource id representing a style
     *
     * @return Resource id
     */
    @StyleRes
    int getCardTheme();

    /**
     * Provides a resource id used to inflate the view
     *
     * @return Resource id
     */
    @LayoutRes
    int getLayoutId();
}
