package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.view.View;

/**
 * Gives a card's image URL once the view that shows it is known (its size picks the image).
 */
public interface ImageUrlResolver {
    String resolve(View view);
}
