package bbc.mobile.news.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ActionMode;

import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;

@SuppressLint("NewApi")
public class ActionModeProvider {
	private static final String TAG = ActionModeProvider.class.getSimpleName();
	private static final boolean LOGGING = true;

	private Category mCategory = null;
	private Article mArticle = null;
	private ActionMode mActionMode = null;
	private ActionMode.Callback mCallback;

	/**
	 * A null category or article is ignored entirely. Otherwise the selection is stored even when
	 * no callback or activity is available, but the action mode starts only when both are present.
	 */
	public void startActionMode(Activity activity, Category category,
			Article article) {
		if (category != null && article != null) {
			log("startActionMode(category:" + category.getName()
					+ "  article:" + article.getId());
			mCategory = category;
			mArticle = article;
			// only start the action mode if we've gotten a callback
			if (mCallback != null && activity != null) {
				// The previous mode is finished first so that at most one action mode from this
				// provider stays open.
				if (mActionMode != null) {
					// finish any action mode that is still open
					mActionMode.finish();
					mActionMode = null;
				}
				mActionMode = activity.startActionMode(mCallback);
			}
		}
	}

	/**
	 * This lets a caller register a mode that was started elsewhere, so isSelected and onFinish
	 * follow it.
	 */
	public void setActionMode(ActionMode actionMode) {
		log("setActionMode()");
		mActionMode = actionMode;
	}

	public void setCallback(ActionMode.Callback callback) {
		log("setCallback()");
		mCallback = callback;
	}

	/*
	 * onFinish just clears the a/m state - the ActionMode object itself
	 * is finished elsewhere.
	 */
	public void onFinish() {
		log("onFinish()");
		mActionMode = null;
	}

	public boolean hasData() {
		log("hasData())");
		return (mCategory != null && mArticle != null);
	}

	public Category getCategory() {
		log("getCategory()");
		return mCategory;
	}

	public Article getArticle() {
		log("getArticle()");
		return mArticle;
	}

	public ActionMode getActionMode() {
		log("getActionMode()");
		return mActionMode;
	}

	/**
	 * Simple wrapper to test if we have an active ActionMode at the moment.
	 * @param article to check against the current action mode selection
	 * @return true if the passed article is part of the current action.
	 */
	public boolean isSelected(Article article) {
		// This is true only while an action mode is open and the article matches the stored
		// selection.
		boolean isSelected = (SelectionProvider.isSelected(mCategory, mArticle,
				article) && mActionMode != null) ? true : false;
		return isSelected;
	}
	
	private static final void log(String msg) {
		BBCLog.i(TAG, msg);
	}

}
