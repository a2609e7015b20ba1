/*
 * Routes feed-load callbacks to the fragments that the current mode shows. The three set*Mode
 * methods change one mode value. Each success or failure callback looks up the news and article
 * fragments by tag in the FragmentManager and passes them the same arguments. In news mode only
 * the news fragment is told; in article mode both are told, news first; in loading mode the
 * callback is dropped. A fragment not yet in the manager is skipped, so callbacks that arrive
 * before it is added are lost, not queued.
 */
package bbc.mobile.news.helper;

import android.support.v4.app.FragmentManager;

import bbc.mobile.news.ArticleFragment;
import bbc.mobile.news.NewsFragment;
import bbc.mobile.news.model.AtomCallback;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.model.Feed;

public class FragmentController implements AtomCallback {

	public static final String TAG = FragmentController.class.getSimpleName();

	/**
	 * Mode values are used as indices 0 to 2, so isValidMode's range check against MODES.length
	 * covers all three.
	 */
	private static final int LOADING_MODE = 0;

	private static final int NEWS_MODE = 1;

	private static final int ARTICLE_MODE = 2;

	/**
	 * Only the length of this array is read in the shown code, by isValidMode.
	 */
	private static final int[] MODES;

	/**
	 * The fragments must be added to mFragmentManager under these exact tags, or the lookups below
	 * return null and the callbacks are skipped.
	 */
	private static final String NEWS_FRAGMENT = "newsFragment";

	private static final String ARTICLE_FRAGMENT = "articleFragment";

	/**
	 * Starts as LOADING_MODE. The setters write it under the instance lock, but the callbacks read
	 * it without that lock.
	 */
	private int mMode;

	private FragmentManager mFragmentManager;

	static {
		MODES = new int[] {
			LOADING_MODE,
			ARTICLE_MODE,
			NEWS_MODE
		};
	}

	/**
	 * Creates a new instance of FragmentController class
	 * 
	 * @param fm
	 *            {@link FragmentManager}
	 * @param rootViewResourceId
	 *            resource id of the parent view
	 * @param isPhone
	 *            boolean value that represents whether its a phone or not
	 */
	public FragmentController(FragmentManager fm, int rootViewResourceId,
			boolean isPhone) {
		mFragmentManager = fm;
		mMode = LOADING_MODE;
	}

	/**
	 * Sets the mode to {@link FragmentController#LOADING_MODE}
	 */
	public synchronized void setLoadingMode() {
		mMode = LOADING_MODE;
		onModeChanged(mMode);
	}

	/**
	 * Sets the mode to {@link FragmentController#NEWS_MODE}
	 */
	public synchronized void setNewsMode() {
		mMode = NEWS_MODE;
		onModeChanged(mMode);
	}

	/**
	 * Sets the mode to {@link FragmentController#ARTICLE_MODE}
	 */
	public synchronized void setArticleMode() {
		mMode = ARTICLE_MODE;
		onModeChanged(mMode);
	}

	/**
	 * Determines whether {@link FragmentController#mMode} is allowed
	 * 
	 * @param mode
	 *            {@link FragmentController#mMode}
	 * @return true if allowed, otherwise false
	 */
	public boolean isValidMode(int mode) {
		// This is only a range check. With three entries, 0, 1 and 2 pass, while -1 and 3 fail.
		return (mode < MODES.length && mode >= 0);
	}

	private void onModeChanged(int newMode) {
	}

	@Override
	public void onAtomSuccess(Category category, int requestStrategy,
			int requestMethod) {
		// In loading mode neither branch matches, so the result reaches no fragment.
		if (mMode == NEWS_MODE) {
			NewsFragment newsFragment = getNewsFragment();
			if (newsFragment != null) {
				newsFragment.onAtomSuccess(category, requestStrategy,
						requestMethod);
			}
		} else if (mMode == ARTICLE_MODE) {

			NewsFragment newsFragment = getNewsFragment();
			ArticleFragment articleFragment = getArticleFragment();

			if (newsFragment != null) {
				newsFragment.onAtomSuccess(category, requestStrategy,
						requestMethod);
			}
			if (articleFragment != null) {
				articleFragment.onAtomSuccess(category, requestStrategy,
						requestMethod);
			}
		}

	}

	@Override
	public void onAtomFailed(Feed failedFeed, int requestStrategy,
			int requestMethod) {
		if (mMode == NEWS_MODE) {
			NewsFragment newsFragment = getNewsFragment();
			if (newsFragment != null) {
				newsFragment.onAtomFailed(failedFeed, requestStrategy,
						requestMethod);
			}
		} else if (mMode == ARTICLE_MODE) {
			NewsFragment newsFragment = getNewsFragment();
			ArticleFragment articleFragment = getArticleFragment();

			if (newsFragment != null) {
				newsFragment.onAtomFailed(failedFeed, requestStrategy,
						requestMethod);
			}
			if (articleFragment != null) {
				articleFragment.onAtomFailed(failedFeed, requestStrategy,
						requestMethod);
			}
		}

	}

	private NewsFragment getNewsFragment() {
		// Returns null when no fragment has the tag. The cast throws ClassCastException if a
		// fragment of another type holds the tag.
		return (NewsFragment) mFragmentManager.findFragmentByTag(NEWS_FRAGMENT);
	}

	private ArticleFragment getArticleFragment() {
		return (ArticleFragment) mFragmentManager
				.findFragmentByTag(ARTICLE_FRAGMENT);
	}
}
