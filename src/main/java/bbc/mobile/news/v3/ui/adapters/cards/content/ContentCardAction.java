package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.view.View;

import io.reactivex.functions.Consumer;

/**
 * What a tap on a content card does.
 */
public interface ContentCardAction {
    Consumer<View> onClick();
}
