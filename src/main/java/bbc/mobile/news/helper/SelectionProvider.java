/*
 * Tracks the current category and article selection in one shared instance, along with the pair it
 * replaced. initSelection resolves a selection from a launch Bundle. It looks the category up in
 * CategoryCache, then in Config, and falls back to the top stories category. The Bundle's article
 * id is kept so that updateArticleSelection can pick the article once the category's articles
 * arrive. setSelected records the previous pair and a timestamp that isOverPersistTTL reads, and
 * the isSelected overloads match categories by name and articles by id.
 */
package bbc.mobile.news.helper;

import android.os.Bundle;
import android.text.TextUtils;

import bbc.mobile.news.cache.CategoryCache;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.model.Config;
import bbc.mobile.news.util.IntentFactory;

public class SelectionProvider {

	/**
	 * Created on the first getInstance call, and every later call returns that same object.
	 */
	private static SelectionProvider INSTANCE;
	public static final String DEFAULT_SELECTED_CATEGORY = "TOP STORIES";
	private Category mSelectedCategory;
	private Article mSelectedArticle;
	private Category previousCategory;
	private Article previousArticle;
	/**
	 * Time of the last setSelected call that changed anything. It stays 0 until then, so
	 * isOverPersistTTL is true before any change.
	 */
	private long mTimeCategorySet = 0L;
	private static final long PERSIST_TTL = 10 * 1000;
	private static final String TAG = SelectionProvider.class.getSimpleName();
	/**
	 * Article id from the last Bundle, kept so updateArticleSelection can use it after
	 * initSelection has returned.
	 */
	private String mArticleID;

	public static final SelectionProvider getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new SelectionProvider();
		}
		return INSTANCE;
	}

	public boolean initSelection(Config config, Bundle bundle) {
		String categoryName = IntentFactory.getCategory(bundle);
		mArticleID = IntentFactory.getArticleId(bundle);
		return initSelection(config, categoryName, mArticleID);
	}

	/**
	 * Will initialise the current selection based on categoryName and articleId
	 * 
	 * @param config
	 *            The Config
	 * @param categoryName
	 *            The category to initialise
	 * @param articleId
	 *            The article to initialise
	 * @return true if successful, false otherwise
	 */
	private boolean initSelection(Config config, String categoryName, String articleId) {
		// Tries the requested name, then the default name, each through createSelectedCategory.
		// For example, a name found in neither the cache nor the config gives the default category
		// with no article. Returns false when config is null, leaving the selection untouched, or
		// when no category resolves.
		boolean successful = false;
		Category currentCategory = null;
		Article currentArticle = null;
		if (config != null) {
			// Clearing first means a failed lookup leaves no stale selection; the previous pair
			// and the timestamp are not changed here.
			clear();
			if (!TextUtils.isEmpty(categoryName)) {
				currentCategory = createSelectedCategory(config, categoryName);
			} else {
				currentCategory = createSelectedCategory(config, DEFAULT_SELECTED_CATEGORY);
			}

			if (currentCategory != null) {
				if (!TextUtils.isEmpty(articleId)) {
					currentArticle = currentCategory.getArticle(articleId);
				}
			} else {
				currentCategory = createSelectedCategory(config, DEFAULT_SELECTED_CATEGORY);
			}

			mSelectedCategory = currentCategory;
			mSelectedArticle = currentArticle;
			if (mSelectedCategory != null) {
				successful = true;
			}
		}

		return successful;
	}

	/**
	 * Will initialise the selected article given the category if the selected
	 * category matches
	 * 
	 * @param changedCategory
	 *            the changed category to check
	 */
	public void updateArticleSelection(Category changedCategory) {
		// Acts only while no article is selected, so it sets the article at most once per
		// selection. The category is matched by name, not by reference.
		if (!hasArticleSelection() && isSelected(changedCategory) && changedCategory.hasArticles()) {
			// double check that the updated category is the same as the intended
			// selected category
			this.mSelectedCategory = changedCategory;
			Article newArticle = mSelectedCategory.getArticle(mArticleID);
			if (newArticle == null) {
				// Falls back to the first article when the stored id is absent or not in this
				// category.
				newArticle = mSelectedCategory.getArticle(0);
			}
			mSelectedArticle = newArticle;
		}
	}

	/**
	 * returns true if an article is selected
	 */
	public boolean hasArticleSelection() {
		return mSelectedArticle != null;
	}

	private Category createSelectedCategory(Config config, String categoryName) {
		Category category = CategoryCache.getInstance().get(categoryName);
		if (category == null) {
			category = config.getCategory(categoryName);
		}
		return category;
	}

	public void setSelected(Category category, Article article) {
		// Compares references; when both are unchanged it returns early without touching the
		// previous pair or the timestamp.
		if (category == mSelectedCategory && article == mSelectedArticle) {
			BBCLog.i(TAG, "No change in selection : " + mSelectedCategory + " A : " + mSelectedArticle);
			return;
		}
		previousCategory = mSelectedCategory;
		previousArticle = mSelectedArticle;
		mSelectedCategory = category;
		mSelectedArticle = article;
		mTimeCategorySet = System.currentTimeMillis();
	}

	public boolean isOverPersistTTL(){
		// Example: a change at 1000 ms gives false at 11000 (10000 is not above PERSIST_TTL) and
		// true at 11001.
		return (System.currentTimeMillis() - mTimeCategorySet) > PERSIST_TTL;
	}
	
	public boolean isSelected(Category category){
		// Same reference, including both null, is true; otherwise both must be non-null with equal
		// names.
		return category == mSelectedCategory ? true :
			category != null && mSelectedCategory != null
			&& mSelectedCategory.getName().equals(category.getName());	
	}
	
	public boolean isSelected(Article article){
		return isSelected(mSelectedCategory, mSelectedArticle, article);
	}
	
	public static final boolean isSelected(Category selectedCategory, Article selectedArticle, Article article){
		// A null article is never selected, because the inner check needs article != null. The
		// article's own category must also match the selected category by name.
		if(selectedArticle == article || article != null && selectedArticle != null && selectedArticle.getId().equals(article.getId())){
			if(article != null && isSelected(selectedCategory, article.getCategory()))return true;
		}
		return false;
	}
	
	public static final boolean isSelected(Category selectedCategory, Category category){
		return category == selectedCategory ? true :
			category != null && selectedCategory != null
			&& selectedCategory.getName().equals(category.getName());
	}
	
	
	public Category getSelectedCategory() {
		return mSelectedCategory;
	}

	public Article getSelectedArticle() {
		return mSelectedArticle;
	}

	public Category getPreviousSelectedCategory() {
		return previousCategory;
	}

	public Article getPreviousSelectedArticle() {
		return previousArticle;
	}

	private void clear() {
		mSelectedCategory = null;
		mSelectedArticle = null;
	}
}
