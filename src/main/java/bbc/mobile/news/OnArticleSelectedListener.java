package bbc.mobile.news;

import android.content.Context;

import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;

/**
 * Interface definition for a callback to be invoked when a child view of the
 * Activity is selected.
 */
public interface OnArticleSelectedListener {
	/**
	 * Invoke the article view method.
	 *
	 * @param context
	 *            The context used to create the intent
	 * @param category
	 *            the category the intent was fired from.
	 * @param article
	 *            The article to view.
	 * @param viaWidget
	 *            Via widget
	 * @param clicked
	 *            Clicked.
	 * @param playSource
	 *            Play source.
	 */
	public void onViewArticle(Context context, Category category, Article article, boolean viaWidget, boolean clicked, int playSource);
}
