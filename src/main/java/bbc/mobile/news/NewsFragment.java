/*
 * Shows the home screen list of news categories and keeps it in step with fetched config, feeds
 * and ticker data. onStart runs invalidate, which shows the spinner and requests config while
 * mConfig is null; onConfigSuccess stores the first config and runs invalidate again, which fills
 * the adapter and requests feeds. Feed results come back through onAtomSuccess and onAtomFailed,
 * which update the shared CategoryCache entry and then only the visible CategoryView rows with
 * that name. Every list change is also pushed to mPortraitWrapper when the layout has one, and
 * ticker updates apply only on phones.
 */
package bbc.mobile.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bbc.mobile.news.adapter.CategoryListAdapter;
import bbc.mobile.news.adverts.BlankAdManager;
import bbc.mobile.news.cache.ArticleCache;
import bbc.mobile.news.cache.Cache;
import bbc.mobile.news.cache.CategoryCache;
import bbc.mobile.news.feed.ImageHandler;
import bbc.mobile.news.helper.ActionModeProvider;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.SelectionProvider;
import bbc.mobile.news.helper.StateHelper;
import bbc.mobile.news.helper.TextSizeHelper;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.AtomCallback;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.model.Config;
import bbc.mobile.news.model.ConfigCallback;
import bbc.mobile.news.model.Feed;
import bbc.mobile.news.model.Ticker;
import bbc.mobile.news.stats.Omniture3;
import bbc.mobile.news.util.BitmapCacheOptimizer;
import bbc.mobile.news.util.CopyrightHelper;
import bbc.mobile.news.util.GlobalSettings;
import bbc.mobile.news.util.ShareHelper;
import bbc.mobile.news.view.CategoryView;
import bbc.mobile.news.view.PortraitCategoryWrapper;
import bbc.mobile.news.view.TickerView;

import java.util.ArrayList;

/**
 * UI fragment for displaying a list of news categories and articles.
 */
public class NewsFragment extends BaseFragment implements AtomCallback,
		ConfigCallback {

	/**
	 * Log tags; STATE_TAG traces lifecycle calls and NEXUSBUG traces view creation.
	 */
	private static final String TAG = NewsFragment.class.getSimpleName();
	private static final String STATE_TAG = "NewsFragmentState";

    private static final String NEXUSBUG = "nexusbug-NewsFragment";
    /**
     * Ad parent name passed to both requestAdd calls, at view creation and on orientation change.
     */
    private static final String AD_PARENT = "homepage";

	private ListView mCategoryListView;

	/**
	 * Created once in the constructor, so with the retained instance its category list outlives
	 * each recreated view and ListView.
	 */
	private CategoryListAdapter mCategoryAdapter;

	/**
	 * Null until the first onConfigSuccess and again after clearData; invalidate uses it to choose
	 * between requesting config and loading categories.
	 */
	private Config mConfig;
	/**
	 * Looked up only on phones, so it stays null on tablets and every use is null-checked.
	 */
	private TickerView mTickerView;
	private View mContainerView;
	private View mLoadingView;

	@SuppressLint("NewApi")
	private static final boolean SUPPORTS_ACTION_MODE = Build.VERSION.SDK_INT >= 11;
	private ActionMode.Callback mActionModeCallback;
	/**
	 * Height of the news list on a tablet in portrait, converted to pixels in getLayoutParams.
	 */
	private static final int PORTRAIT_NEWS_HEIGHT_DP = 200;

	/**
	 * Null when the inflated layout has no homescreenPortraitView, so each method that forwards
	 * data to it checks for null first.
	 */
	private PortraitCategoryWrapper mPortraitWrapper;

	/**
	 * Provides base functionality and creates adapters for main UI elements.
	 */
	public NewsFragment() {
		BBCLog.i(NEXUSBUG, "News Fragment created...");
		BBCLog.i(STATE_TAG, "NewsFragment()");
		mCategoryAdapter = new CategoryListAdapter();
		// The fragment instance survives activity recreation, so mConfig and the adapter data are
		// kept while the views are inflated again through onCreateView and onViewCreated.
		setRetainInstance(true);
		// On API levels below 11 the callback field stays null, and that null is what
		// onViewCreated hands to the activity's action mode provider.
		if(SUPPORTS_ACTION_MODE){
			mActionModeCallback = initActionModeCallback();
		}
		// Needed so the framework calls onCreateOptionsMenu and onPrepareOptionsMenu on this
		// fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onStart() {
		super.onStart();
		BBCLog.i(TAG, "onStart()... calling invalidate()");

		BBCLog.i(STATE_TAG, "onStart()...");
		// Runs before the page view is logged, so the spinner or category data is set up first on
		// every start.
		invalidate();

		GlobalSettings.get().getStats().logHomescreenPAGEVIEW();
		logOmniturePageView();

	}

	/**
	 * Invalidates UI components.
	 */
	public void invalidate() {
		// With no config yet, the spinner stays visible until onConfigSuccess calls back into this
		// method.
		if (mConfig == null) {
			BBCLog.i(TAG, "invalidate()... requesting config...");
			showLoadingView(true);
			requestConfig();
		} else {
			// Categories and feeds load only while the adapter is empty, so a restart with data
			// already present changes nothing.
			if (mCategoryAdapter.getCategorys().size() == 0) {
				BBCLog.i(TAG,
						"invalidate()... setting categorys... requesting feeds ...");
				setCategoryArray(mConfig.getCategorys(null, null, false));
				// The only difference between the two feed requests is the extra trailing argument
				// of 1, passed when a forced request is active.
				if (isForceRequest()) {
					requestNewsFeeds(false, 0, 0, 1);
				} else {
					requestNewsFeeds(false, 0, 0);
				}
			} else {
				BBCLog.i(TAG, "invalidate()... doing nothing...");
			}

			// The spinner is hidden whenever a config exists, whether or not feeds were requested.
			showLoadingView(false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		BBCLog.i(NEXUSBUG, "onCreateView()... inflating view");
		// Only tells the log whether a saved state bundle was supplied; the bundle itself is not
		// read.
		String state = "null";
		if (savedInstanceState != null){
			state = "previousState";
		}
		BBCLog.i(STATE_TAG, "onCreateView() state: " + state);
		return inflater.inflate(R.layout.news_fragment_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		BBCLog.i(NEXUSBUG, "onViewCreated()... inflating view");
		String state = "null";
		if (savedInstanceState != null){
			state = "previousState";
		}
		BBCLog.i(STATE_TAG, "onCreateView() state: " + state);
		mContainerView = view;
		// Gets the text size helper singleton with the current activity before the views that
		// depend on it are built.
		TextSizeHelper.getInstance(getActivity());
		initViews(mContainerView);

        // Must run before requestAdd below, since this override is what assigns mAdManager on
        // tablets.
        initAdManager(R.id.bannerViewPlaceHolder);

		this.getBaseActivity().getActionBarHelper()
				.invalidateOptionsMenu();
		mAdManager.requestAdd(getBaseActivity(), AD_PARENT, "", "");
		

		// Registers the action mode callback built in the constructor with the activity's provider
		// each time the view is rebuilt.
		getBaseActivity().getActionModeProvider().setCallback(mActionModeCallback);

	}

    /**
     * Uses a real ad manager on phones only; other devices get a blank one.
     *
     * @param bannerId
     *            the id of the banner placeholder.
     */
    @Override
	public void initAdManager(int bannerId) {
		// Tablets get a BlankAdManager, so later requestAdd calls still have a manager to call.
		if (isPhone(getActivity())){
			super.initAdManager(bannerId);
		} else {
    		mAdManager = new BlankAdManager();
		}
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		BBCLog.i("menu","onCreateOptionsMenu() - NewsFragment");
		super.onCreateOptionsMenu(menu,inflater);
		// Adds no items of its own; the menu comes from the base class.
		return;

	}


	@Override
	public void onPrepareOptionsMenu(Menu menu){
		BBCLog.i("menu","onPrepareOptionsMenu() - NewsFragment");
		super.onPrepareOptionsMenu(menu);
		// The share item shows only when the fragment is attached and running on a tablet; on
		// phones or while detached it is hidden.
		setMenuItemVisibility(menu.findItem(R.id.optMenuShareAction), (getActivity() != null && isTablet(getActivity()))?true:false);
	}

	@Override
	public void onShareClicked(){

	}



	@Override
	public void onOrientationChanged(int orientation) {
		super.onOrientationChanged(orientation);
		// Before the view exists there is nothing to resize, so the ad is not requested again
		// either.
		if (mContainerView != null) {
			// getLayoutParams reads mOrientation, so the super call above comes first.
			mContainerView.setLayoutParams(getLayoutParams());
			mContainerView.requestLayout();

            mAdManager.requestAdd(getBaseActivity(), AD_PARENT, "", "");
		}
	}

	/**
	 * Builds the list's params from device type and orientation. Example: on a tablet in portrait
	 * at density 2.0, 200 dp gives 400 px of fixed height; tablet landscape and every phone fill
	 * the parent with weight 1.
	 */
	private ViewGroup.LayoutParams getLayoutParams() {
		ViewGroup.LayoutParams lp;

		if (isTablet(getActivity())) {
			Resources r = getResources();
			DisplayMetrics metrics = r.getDisplayMetrics();
			int heightInPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PORTRAIT_NEWS_HEIGHT_DP , metrics);
			if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
				lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightInPx);
			} else {
				lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT, 1f);
			}
		} else {
			lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, 1f);
		}

		return lp;
	}

	private void initViews(View view) {

		// mLoadingView stays null until this runs, which is why showLoadingView checks it.
		mLoadingView = view.findViewById(R.id.loadingSpinner); 
		setHardwareAcceleratedViews();

		mCategoryListView = (ListView) view.findViewById(R.id.homescreenCategoryListView);
		// The list itself takes no focus but its rows may, so focus goes to the article items
		// inside each category view.
		mCategoryListView.setFocusable(false);
		mCategoryListView.setItemsCanFocus(true);
		View footerView = View.inflate(getActivity(), R.layout.list_edit_view, null);
		TextView copyRight = (TextView)footerView.findViewById(R.id.copyright);
		copyRight.setText(CopyrightHelper.getInstance().getCopyrightText());
		footerView.setFocusable(true);
		footerView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getBaseActivity().onEditButtonClicked();
				
			}
		});
		mCategoryListView.addFooterView(footerView);
		// Article taps in the list, the portrait wrapper and the ticker all come back to this
		// fragment, which is an OnArticleSelectedListener.
		mCategoryAdapter.setOnArticleSelectedListener(this);

		// The listener comes from the base class; a null one is ignored by
		// setOnRefreshFeedListener.
		setOnRefreshFeedListener(this.getRefreshFeedListener());

		mCategoryListView.setAdapter(mCategoryAdapter);

		// if we are a tablet then hook up the portrait category listener
		mPortraitWrapper = (PortraitCategoryWrapper) view
				.findViewById(R.id.homescreenPortraitView);
		if(mPortraitWrapper != null){
			mPortraitWrapper.setOnArticleSelectedListener(NewsFragment.this);
		}
		// Only phones look up the ticker; on other devices mTickerView keeps whatever value it had
		// before.
		if (isPhone(getActivity())) {
			mTickerView = (TickerView) view.findViewById(R.id.ticker);
			Ticker ticker = getTickerData();
			if (ticker != null) {
				mTickerView.setData(getTickerData());
			}
			// set up the onArticleSelectedListener if the ticker exists (will
			// not on a tablet)
			if (mTickerView != null) {
				mTickerView.setOnArticleSelectedListener(this);
			}

		}

		// Requires the host to be a HomeScreenActivity; any other activity makes this cast throw.
		setImageHandler(((HomeScreenActivity) getBaseActivity())
				.getImageHandler());
	}

	public void setImageHandler(ImageHandler imageHandler) {
		// The same image handler is shared by the adapter and, when present, the portrait wrapper.
		mCategoryAdapter.setImageHandler(imageHandler);
		// if we have a portrait category wrapper pass the handler on to it too
		if (mPortraitWrapper != null) {
			mPortraitWrapper.setImageHandler(imageHandler);
		}
	}

	/**
	 * Allow this fragment to let other categoryviews request a feed refresh
	 *
	 */
	public void setOnRefreshFeedListener(OnRefreshFeedListener listener) {
		if (listener != null) {
			mCategoryAdapter.setOnRefreshFeedListener(listener);
		}

	}

	/**
	 * Returns the name of the category holding the article with the given id,
	 * or null if none does.
	 */
	public String getFeedNameFromArticleId(String id) {
		// Searches categories in adapter order and returns the first match, so an id found in two
		// categories gives the earlier one; an empty list gives null.
		ArrayList<Category> categoryArray = mCategoryAdapter.getCategorys();
		for (Category category : categoryArray) {
			Article article = category.getArticle(id);
			if (article != null) {
				return category.getName();
			}
		}
		return null;
	}


	/**
	 * The same list object is given to the adapter and the portrait wrapper, and only the wrapper
	 * is told to refresh here.
	 */
	public void setCategoryArray(ArrayList<Category> array) {
		mCategoryAdapter.setCategoryArray(array);
		if (mPortraitWrapper != null) {
			mPortraitWrapper.setCategoryArray(array);
			mPortraitWrapper.notifyChange();
		}
	}

	public void setActionModeSelection(ActionModeProvider provider){
		// Only rows currently attached to the ListView are updated; rows built later get their
		// state when the adapter binds them.
		for(int x = 0; x < mCategoryListView.getChildCount(); x++){
			View child = mCategoryListView.getChildAt(x);
			if(child instanceof CategoryView){
				((CategoryView)child).setActionModeSelection(provider);
			}
		}
		if(mPortraitWrapper != null){
			mPortraitWrapper.setActionModeSelection(provider);
		}
	}

	/** Atom Callback ********/
	@Override
	public void onAtomSuccess(Category category, int strategy,int requestMethod) {
		// Incoming data is merged into the cached category of the same name, so a category missing
		// from CategoryCache is skipped apart from the ticker step.
		Category updatedCategory = CategoryCache.getInstance().get(
				category.getName());
		BBCLog.i(TAG, "onAtomSucess(category=" + category.getName()
				+ ", strategy=" + Cache.toString(strategy) + ", requestMethod="
				+ requestMethod + ")");
		if (updatedCategory != null && mCategoryListView != null) {
			// Merges the new articles and sets update flag 0, then stores each article in
			// ArticleCache so it can be found by id later.
			updatedCategory.update(category).setUpdateFlag(0);
			for(Article article : updatedCategory.getArticles()){
				ArticleCache.getInstance().put(article);
			}
			for (int x = 0; x < mCategoryListView.getChildCount(); x++) {
				View view = mCategoryListView.getChildAt(x);
				if (view instanceof CategoryView) {
					CategoryView categoryView = (CategoryView) view;
					// Rows match by category name; only visible rows get the new data and a layout
					// animation.
					if (categoryView.getCategory().getName()
							.equals(updatedCategory.getName())) {
						categoryView.setCategory(updatedCategory);
						categoryView.startLayoutAnimation();
					}
				}
			}
			// if we are a tablet
			if (mPortraitWrapper != null) {
				// keep the tablet portrait view up to date
				mPortraitWrapper.onAtomSuccess(updatedCategory, strategy,
						requestMethod);
			}
		}

		// refresh the ticker's live indicator
		if (mTickerView != null && getActivity() != null && !isTablet(getActivity()) && mTickerView.hasData()) {
			// Reached on every feed success, even when the category was skipped, so the ticker's
			// live state is refreshed on phones once it has data.
			mTickerView.updateIsLive();
		}

	}

	public void onTickerSuccess(Ticker ticker, int strategy, int requestMethod) {
		// only set the ticker data while attached to an activity, on a phone
		if (getActivity() != null && mTickerView != null
				&& isPhone(getActivity())) {
			mTickerView.setData(ticker);
			mTickerView.updateIsLive();
			mTickerView.setVisibility(View.VISIBLE);
		}
	}

	public void onTickerFailed() {
		if (mTickerView != null) {
			// Hides the ticker rather than clearing its data.
			mTickerView.setVisibility(View.GONE);
		}
	}

	/**
	 * A failure with a null feed is ignored.
	 */
	@Override
	public void onAtomFailed(Feed feed, int strategy, int requestMethod) {
		if (feed != null) {
			BBCLog.i(TAG, "onAtomFailed(feed=" + feed.getTitle()
					+ ", strategy=" + Cache.toString(strategy)
					+ ", requestMethod=" + requestMethod + ")");
			// Failure flags are set for any nonzero strategy, or for strategy 0 only when no
			// forced request is active and requestMethod is 0. Example: strategy 0 with
			// requestMethod 1 leaves the category unchanged.
			if (strategy == 0 && !isForceRequest()
					&& requestMethod == 0) {
				setAtomFailedFlags(feed);
			} else if (strategy != 0) {
				setAtomFailedFlags(feed);
			}
		}
	}

	private void setAtomFailedFlags(Feed feed) {
		BBCLog.i(TAG, "setAtomFailedFlags(" + feed.getTitle() + ")");
		// The feed title is used as the category name when looking it up in the cache.
		Category category = CategoryCache.getInstance().get(feed.getTitle());

		if (category != null) {
			BBCLog.i(TAG, "category=" + category.getName());
			// A category that still has articles gets flag 1 and one with none gets flag 2, so the
			// views can tell the two failure cases apart.
			if (category.hasArticles()) {
				category.setUpdateFlag(1);
				BBCLog.i(TAG, "setUpdateFlag("
						+ Category.updateFlagToString(1)
						+ ")");
			} else {
				category.setUpdateFlag(2);
				BBCLog.i(TAG, "setUpdateFlag("
						+ Category.updateFlagToString(2)
						+ ")");
			}

			if (mCategoryListView != null) {
				for (int x = 0; x < mCategoryListView.getChildCount(); x++) {
					View view = mCategoryListView.getChildAt(x);
					if (view != null && view instanceof CategoryView) {
						CategoryView categoryView = (CategoryView) view;
						// Only visible rows with the same name are given the flagged category; no
						// animation is started here, unlike on success.
						if (categoryView.getCategory().getName()
								.equals(category.getName())) {
							categoryView.setCategory(category);
						}
					}
				}
			}
			// if we have a portrait view tell it to set a failed categorys
			if (mPortraitWrapper != null) {
				mPortraitWrapper.setCategoryFailed(category);
			}
		}
	}

	/********** END ******************************/

	/**
	 * Marks the category views as selected and tells the portrait wrapper to
	 * set a selected category.
	 * **/
	public void setSelectedCategory(Category category, Article article) {
		// Every visible category view is updated from the SelectionProvider singleton; the
		// category and article are passed on only to the portrait wrapper.
		if (category != null && mCategoryListView != null) {
			for (int x = 0; x < mCategoryListView.getChildCount(); x++) {
				View view = mCategoryListView.getChildAt(x);
				if (view instanceof CategoryView) {
					CategoryView categoryView = (CategoryView) view;
					categoryView.setSelection(SelectionProvider.getInstance(), true);
				}
			}
			if (mPortraitWrapper != null) {
				mPortraitWrapper.setSelectedCategory(category, article);
			}
		}
	}

	/**
	 * Force feed refresh to update any views relying on Feed updated times
	 */
	public void onRefreshFeeds() {

		// Setting flag 3 on every category and then notifying the adapter makes each row bind
		// again, which refreshes text based on update times.
		ArrayList<Category> categoryArray = mCategoryAdapter.getCategorys();
		for (Category category : categoryArray) {
			category.setUpdateFlag(3);
		}

		mCategoryAdapter.notifyDataSetChanged();

		if (mPortraitWrapper != null) {
			// The wrapper's own categories are flagged too before they are replaced by the
			// adapter's list.
			ArrayList<Category> categories = mPortraitWrapper.getCategories();
			for (Category category : categories) {
				category.setUpdateFlag(3);
			}
			mPortraitWrapper.setCategoryArray(mCategoryAdapter.getCategorys());
			mPortraitWrapper.notifyChange();
		}

	}

	public void onPersonalisationChanged(Config config) {
		clearCategorys(config);
	}

	/**
	 * Clears the current list of categories and re-populates it
	 *
	 * @param config Config object with new data.
	 */
	public void clearCategorys(Config config) {
		// Emptying the adapter first means a null config leaves no categories, which is how
		// clearData resets the list.
		mCategoryAdapter.clearCategorys();

		if (config != null) {
			// Each new category is added to the adapter and also stored in CategoryCache, which
			// onAtomSuccess and setAtomFailedFlags read by name.
			for (Category category : config.getCategorys(null, null, true)) {
				mCategoryAdapter.addCategory(category);
				CategoryCache.getInstance().put(category);
			}

			for (Category category : mCategoryAdapter.getCategorys()) {
				category.setUpdateFlag(3);
			}
			mCategoryAdapter.notifyDataSetChanged();
		}

		// Runs even for a null config, so the wrapper gets whatever the adapter now holds.
		if (mPortraitWrapper != null) {
			mPortraitWrapper.setCategoryArray(mCategoryAdapter.getCategorys());
			mPortraitWrapper.notifyChange();
		}
	}

	@Override
	public void clearData() {
		clearCategorys(null);
		// With mConfig reset, the next invalidate shows the spinner and requests config again.
		mConfig = null;
	}

	@Override
	public void onHomeButtonClicked() {
		// scroll to TOP! HOME BUTTON!
		BBCLog.i(TAG, "onHomeButtonClicked()");
		// Looks up the cached category named "TOP STORIES"; nothing opens if it is missing or has
		// no articles.
		Category c = CategoryCache.getInstance().get("TOP STORIES");
		Article a = null;

		if (c != null && c.hasArticles()) {
			a = c.getArticle(0);
			BBCLog.i(TAG,
					"Top Stories found and with aritlces ... category="
							+ c.getName() + "  firstArticle=" + a.getTitle());
		}

		if (c != null && a != null) {
			// Opens the first top story with viaWidget true, clicked false and play source 5.
			this.onViewArticle(this.getActivity(), c, a, true, false, 5);
			BBCLog.i(TAG, "onViewArticle() called from onHomeButtonClicked()");
		}
		if (mCategoryListView != null && mCategoryAdapter != null) {

			// Scrolls to the top only when the adapter has rows.
			if (mCategoryAdapter.getCount() > 0) {
				mCategoryListView.setSelection(0);
			}
		}

		GlobalSettings.get().getStats().logHomebuttonClickACTION();
	}

	/**
	 * Only called when SUPPORTS_ACTION_MODE is true, since ActionMode needs API 11.
	 */
	@SuppressLint("NewApi")
	private ActionMode.Callback initActionModeCallback(){
		return new ActionMode.Callback() {

		    @Override
		    @SuppressLint("NewApi")
			public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
		    	Article article = getBaseActivity().getActionModeProvider().getArticle();
		    	// Returning false here stops the action mode from starting when the provider holds
		    	// no article.
		    	boolean created = (article != null);
		    	if(created){
		    		actionMode.setTitle("Article selection");
		    	}
		    	BBCLog.i("Action_Mode", "onCreateActionMode() created:" + created);
				return created;
		    }

		    @Override
		    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
		    	ActionModeProvider provider = getBaseActivity().getActionModeProvider();
		    	Article article = provider.getArticle();
		    	boolean prepared = (article != null);
		    	if(prepared){
		    		actionMode.setSubtitle(article.getTitle());
		    		// With an article present, the mode is stored in the provider, the provider is
		    		// pushed to every visible row and the context menu is inflated.
		    		provider.setActionMode(actionMode);
		    		setActionModeSelection(provider);
		    		MenuInflater inflater = getActivity().getMenuInflater();
		    		inflater.inflate(R.menu.news_context_menu, menu);
		    	}
		    	BBCLog.i("Action_Mode", "onPrepareActionMode() prepared:" + prepared);
		        return prepared; // Return false if nothing is done
		    }

		    @Override
		    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
		    	ActionModeProvider provider = getBaseActivity().getActionModeProvider();
		    	Category category = provider.getCategory();
		    	Article article = provider.getArticle();
		    	boolean clickHandled = false;
		        int itemId = item.getItemId();
		        // With no provider data the mode stays open and the click is reported as
		        // unhandled.
		        if(!provider.hasData()){
		        	// do nothing
		        } else if(itemId == R.id.menuViewArticle) {
		        	// View and share both end the action mode after acting; any other item also
		        	// ends it but reports the click as unhandled.
		        	onViewArticle(getActivity(), category, article, true, true, 5);
		        	actionMode.finish();
		        	clickHandled = true;
		        	BBCLog.i("Action_Mode", "onActionItemClicked() \"viewArticle\" clickHandled:" + clickHandled);
		        } else if(itemId == R.id.menuShareArticle) {
		        	ShareHelper helper = new ShareHelper();
		        	helper.shareArticle(article, getActivity());
		        	actionMode.finish();
		        	clickHandled = true;
		        	BBCLog.i("Action_Mode", "onActionItemClicked() \"shareArticle\" clickHandled:" + clickHandled);
		        } else {
		        	actionMode.finish();
		        	clickHandled = false;
		        	BBCLog.i("Action_Mode", "onActionItemClicked() \"UNKNOWN-CLICK\" clickHandled:" + clickHandled);
		        }
		        return clickHandled;
		    }

		    @Override
		    @SuppressLint("NewApi")
			public void onDestroyActionMode(ActionMode actionMode) {
		    	BaseActivity activity = getBaseActivity();
		    	BBCLog.i("Action_Mode", "onDestroyActionMode()");
		    	// The activity can already be gone when the mode is destroyed, so both it and the
		    	// provider are checked.
		    	if(activity != null){
		    		ActionModeProvider provider = activity.getActionModeProvider();
		    		if(provider != null){
		    			// Finishing the provider first, then pushing it to the rows again, lets
		    			// each view update to the finished selection.
		    			provider.onFinish();
				    	setActionModeSelection(provider);
		    		}
		    	}
		    }
		};
	}

    @Override
    public void onResume() {
    	super.onResume();
	    BBCLog.i(STATE_TAG, "onResume()");
    }
    
    
    @Override
	public void onPause() {
	    super.onPause();
	    BBCLog.i(STATE_TAG, "onPause()");
    }
    
    
    @Override
	public void onStop() {
		super.onStop();
		// If we are running over the overlimit then run the biggest bitmap
		// optimizer to reduce this
		if (BitmapCacheOptimizer.isCacheOverLimit()) {
			BitmapCacheOptimizer biggestBitmapOptimizer = new BitmapCacheOptimizer();
			biggestBitmapOptimizer.start();
		}
	}
    
	@Override
	public void onDestroy() {
		super.onDestroy(); 
	}
	
	
	

	@Override
	public void onFlagPoleReturned(boolean bestServed, boolean nielsen) {
		super.onFlagPoleReturned(bestServed, nielsen);
	} 

	@Override
	public void onRefreshButtonClicked(){
		BaseActivity activity = getBaseActivity();
		// Requires an attached BaseActivity, since the result is used without a null check.
		activity.onRefreshButtonClicked();	
	}

    @Override
    public void onConfigSuccess(Config config, int strategy, int requestMethod){
		// Only the first config is taken; later ones are ignored until clearData sets mConfig back
		// to null.
		if (mConfig == null) {
			mConfig = config;
			invalidate();
		}
    }

    @Override
    public void onConfigFailed(Config config, int strategy, int requestMethod){
		//do nothing
    }
    
    
    private void showLoadingView(boolean val){
		// Safe to call before initViews, when the spinner view does not exist yet.
		if (mLoadingView != null){
			if (val) mLoadingView.setVisibility(View.VISIBLE);
			else mLoadingView.setVisibility(View.GONE);
		}
	}
    
    
    /**
     * Sets hardware acceleration for view layers.
     */
    @SuppressLint("NewApi")
    public void setHardwareAcceleratedViews(){
    	// Layer types need API 11, and nothing happens while the list view is still null.
    	if (android.os.Build.VERSION.SDK_INT >= 11) {
    		 if(mCategoryListView != null){
    			 mCategoryListView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
    		 }
    	}
    }

	public void logOmniturePageView(){
		// Page views are logged here only for the world-wide setting and only while hosted by a
		// HomeScreenActivity.
		if (GlobalSettings.isWorldWide() == false){
			return;
		}
		
		Activity activity = getActivity();
		if(activity == null || !(activity instanceof HomeScreenActivity)){
			return;
		}
		
		Omniture3 omniture = GlobalSettings.get().getStats().getOmniture();
		
		// State starts at 8; widget or notification loads take the article load state, and launch
		// or resume take the app state.
		int state = 8;
		StateHelper stateHelper = StateHelper.getInstance();
		if(stateHelper.isArticleLoadedFromWidget() || stateHelper.isArticleLoadedFromNotification()){
			state = stateHelper.getArticleLoadState();
		}else if(stateHelper.isAppLaunch() || stateHelper.isAppResumed()){
			state =  stateHelper.getAppState();
		}

		// If state is still 8, because no branch ran or a branch returned 8, the article load
		// state is used instead.
		if(state == 8){
			state = stateHelper.getArticleLoadState();
		}
		
		// An app state of 0 or 1 overrides every value chosen above; other app states keep it.
		switch (StateHelper.getInstance().getAppState()){
		case 0:
            state = 0;
			break;
		case 1:
            state = 1;
			break;
		}
		// App state and article load state are reset to 2 and 5 after each page view, so the next
		// call starts from those values.
		StateHelper.getInstance().setAppState(2);
		StateHelper.getInstance().setArticleLoadState(5);
		omniture.logHomeScreenPageView(getActivity(), state, isPhone(getActivity()));
		

	}
}
