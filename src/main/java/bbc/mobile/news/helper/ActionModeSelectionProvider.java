package bbc.mobile.news.helper;

import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;

/**
 * ActionModeSelectionProvider is a shared/singleton object to track which
 * Category and Article is selected.
 * 
 */
public class ActionModeSelectionProvider {

	private static final String TAG = ActionModeSelectionProvider.class
			.getSimpleName();

	public static final String DEFAULT_SELECTED_CATEGORY = "TOP STORIES";

	/*
	 * Shared instance tracking which category/article is selected across the
	 * app.
	 */
	private static ActionModeSelectionProvider INSTANCE;
	/**
	 * This is in milliseconds: a selection becomes stale 10 seconds after the last real change.
	 */
	private static final long PERSIST_TTL = 10000L;

	private Category mSelectedCategory;
	private Article mSelectedArticle;
	private long mTimeCategorySet = 0L;

	private Category previousCategory;
	private Article previousArticle;

	/**
	 * Get a hold of the singleton for this provider
	 * 
	 * @return Instance of this provider.
	 */
	public static final ActionModeSelectionProvider getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ActionModeSelectionProvider();
		}
		return INSTANCE;
	}

	/**
	 * Use this method to set what is selected within your application.
	 * 
	 * @param category
	 *            that was selected
	 * @param article
	 *            that was selected
	 */
	public void setSelected(Category category, Article article) {
		// References are compared, not names or ids. Repeating the same pair keeps the previous
		// values and the timestamp, so it does not restart the TTL.
		if (category == mSelectedCategory && article == mSelectedArticle) {
			//We are just setting it to the same thing
			BBCLog.i(TAG,
					"No change in selection : " + mSelectedCategory + " A : "
							+ mSelectedArticle);

		} else {
			// Pass along the selected categories.
			previousCategory = mSelectedCategory;
			previousArticle = mSelectedArticle;
			mSelectedCategory = category;
			mSelectedArticle = article;
			mTimeCategorySet = System.currentTimeMillis();
		}
	}
	
	public boolean isOverPersistTTL(){
		// Before the first change mTimeCategorySet is 0, so this returns true.
		return (System.currentTimeMillis() - mTimeCategorySet) > PERSIST_TTL;
	}


	/**
	 * Tests to see if we should select the passed category in UI (ie: set it
	 * highlighted or otherwise).
	 * 
	 * @param category
	 *            to compare to the selected category.
	 * @return true if this category should be seleted, false otherwise.
	 */
	public boolean isSelected(Category category) {
		boolean isSelected = false;
		// Comparing the memory address is faster than comparing the Category
		// names
		if (category == mSelectedCategory) {
			isSelected = true;
		} else if (category != null && mSelectedCategory != null
				&& mSelectedCategory.getName().equals(category.getName())) {
			isSelected = true;
		}

		return isSelected;
	}

	/**
	 * Tests if the passed article is selected in UI
	 * 
	 * @param article
	 *            to compare to the selected article.
	 * @return true if this article should be highlighted, false otherwise.
	 */

	public boolean isSelected(Article article) {
		boolean isSelected = false;
		// same reference: selected if its category is; otherwise compare ids
		if (article != null && mSelectedArticle == article) {
			isSelected = isSelected(article.getCategory());
		} else if (article == null || mSelectedArticle == null
				|| !mSelectedArticle.getId().equals(article.getId())) {
			isSelected = false;
		} else {
			isSelected = isSelected(article.getCategory());
		}
		return isSelected;

	}
	
	
	public Category getSelectedCategory() {
		return mSelectedCategory;
	}

	public Article getSelectedArticle() {
		return mSelectedArticle;
	}

	public Category getPreviousSelectedCategory(){
		return previousCategory;
	}
	
	public Article getPreviousSelectedArticle(){
		return previousArticle;
	}
	
}
