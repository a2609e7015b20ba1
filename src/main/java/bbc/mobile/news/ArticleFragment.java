/*
 * Shows the articles of the selected category in a swipeable pager, and keeps the shared
 * selection, the page indicator, adverts and page-view statistics in step with the page on screen.
 * invalidate() is the central entry point. It runs from onStart, after config arrives and after a
 * feed loads. It either waits for config, requests a feed, or hands the selected category and
 * article to setCategory, which fills the adapter and moves the pager. Swipes arrive through
 * onPageSelected, which reports the article, updates the indicator, logs stats and reloads the
 * advert. A user refresh sets mRefreshing, so the next feed callback re-finds the selected article
 * by id before invalidating again.
 */
package bbc.mobile.news;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import bbc.mobile.news.adapter.ArticlePagerAdapter;
import bbc.mobile.news.adverts.AdManager;
import bbc.mobile.news.cache.ArticleCache;
import bbc.mobile.news.dialog.SystemDialog;
import bbc.mobile.news.feed.ImageHandler;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.SelectionProvider;
import bbc.mobile.news.helper.StateHelper;
import bbc.mobile.news.helper.TextSizeHelper;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.model.Config;
import bbc.mobile.news.model.ConfigCallback;
import bbc.mobile.news.model.Feed;
import bbc.mobile.news.model.Orientation;
import bbc.mobile.news.service.AudioCallback;
import bbc.mobile.news.service.AudioControl;
import bbc.mobile.news.stats.Omniture3;
import bbc.mobile.news.util.GlobalSettings;
import bbc.mobile.news.util.NetworkUtil;
import bbc.mobile.news.view.AVArticleView;
import bbc.mobile.news.view.PageView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Displays the articles of the selected category in a pager.
 */
public class ArticleFragment extends BaseFragment implements ViewPager.OnPageChangeListener, ConfigCallback {

    protected boolean mLaunchedFromWidget = false;

	private static final String TAG = ArticleFragment.class.getSimpleName();
    public static final String ARTICLE_ID_BDL_KEY = "ArtIdBdl";
    public static final String CATEGORY_BDL_KEY = "CategoryBdl";
    public static final String CATEGORY_NAME_DBL_KEY = "CatNameBdlKey";

    /**
     * Category whose articles are in the pager. setCategory sets it and clearData clears it; the
     * page-change and advert code checks it for null before use.
     */
    private Category mCategory;
	private TextView mCategoryTitle;

	private ViewPager mArticlePager;
	private PageView mPagingControl;
	private ArticlePagerAdapter mAdapter;
	private View mArticleContainer , mCategoryBar;
	private View mLoadingSpinner;
	
	private Handler mHandler;
	
	/**
	 * Article passed to the last setCategory call. onPageSelected compares the newly shown article
	 * against it by reference and clears it once a different page is shown, so the page
	 * setCategory just loaded is not reported again through onViewArticle.
	 */
	private Article mLoadedArticle;
    /** mPreviousArticle... hold this, so we don't log a pageview more than once for multiple invocations of doStats() */
    private Article mPreviousArticle;

    /**
     * Stays null until onConfigSuccess stores the first config. While it is null, invalidate only
     * shows the spinner and asks for config.
     */
    private Config mConfig;

    private ImageHandler mImageHandler;
    
    private AudioControl mAudioControl;
    /**
     * Pager index last counted for stats by onPageSelected. It starts at -1, so the first selected
     * page always differs from it; setCategory does not update it.
     */
    private int currentIndex=-1;

    /**
     * True from a user refresh until the next success or failure callback. It blocks repeated
     * refresh taps and tells onAtomSuccess to re-resolve the selection in the reloaded list.
     */
    private boolean mRefreshing = false;
    
	/**
	 * The adapter is built before any view exists so initWorkspace can attach it, and it is seeded
	 * with the current orientation. The handler is bound to the main looper, so posted work runs
	 * on the UI thread.
	 */
	public void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);

        BBCLog.i("ArticleFragment", "ArticleFragment Created...");
        
        mImageHandler = new ImageHandler("ArticleImageHandler");
        mAdapter = new ArticlePagerAdapter();
        mAdapter.setOrientation(Orientation.parseOrientation(getActivity().getResources().getConfiguration()));
        
        mPreviousArticle = null;
        
        mHandler = new Handler(Looper.getMainLooper());

        setHasOptionsMenu(true);
	}
	
    /**
     * Decides what to show from the shared selection. Example on a phone: the selected category
     * has no articles, so the spinner shows and a feed request goes out, and onAtomSuccess later
     * calls back here. If articles exist but none is selected, article 0 becomes the selection.
     * Only when both a category and an article are known is the pager filled and the spinner
     * hidden.
     */
    public void invalidate(){
        if(mConfig == null){
            BBCLog.i(TAG, "invalidate()... requesting config...");
            showLoadingView(true);
            requestConfig();
        }else{
            SelectionProvider sp = SelectionProvider.getInstance();
            Category cat = sp.getSelectedCategory();
            Article article = sp.getSelectedArticle();


            if(cat == null){
                BBCLog.e(TAG, "invalidate() ERROR: ArticleFragment does not have selection... this should not happen");
                showLoadingView(true);
                
            }else{
                // On a tablet an empty category falls to the else branch, which keeps the spinner
                // unless an article is already selected.
                if(!cat.hasArticles() && isPhone(getActivity())){
                    showLoadingView(true);
                    requestNewsFeed(cat.getFeed(getActivity()), 0, 2);
                    BBCLog.i(TAG, "invalidate()... requesting article...");
                }else{
                    if(article == null && cat.hasArticles()){
                        Article a = cat.getArticle(0);
                        
                        if(a != null){
                            BBCLog.i(TAG, "invalidate()... article null .... selecting first article...");
                            article = a;
                            // The default is written back to the shared selection, so
                            // getSelectedArticle and other readers see the same article.
                            sp.setSelected(cat, article);
                        }
                    }
                    if(article != null){
                        BBCLog.i(TAG, "invalidate()... setting article: " + article.getId());
                        setCategory(cat, article);
                        showLoadingView(false);
                    }else{
                        showLoadingView(true);
                    }
                }
            }
        }
    }
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The result of TextSizeHelper.getInstance is not kept; later callers fetch the instance
		// again.
		View view = inflater.inflate(R.layout.article_fragment, container, false);
        TextSizeHelper.getInstance(getActivity());

		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		BBCLog.i(TAG, "onViewCreated()");

		// Views are looked up here, and the options menu is then rebuilt so the share and
		// text-size items reflect this fragment.
		initViews(view);
		getBaseActivity().getActionBarHelper().invalidateOptionsMenu();
	}

    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		BBCLog.i("menu", "onCreateOptionsMenu() - ArticleFragment");
		// On API 10 and up the menu is cleared and replaced with the share menu before the
		// superclass adds its items; the edit action is then shown only on tablets.
		if(Build.VERSION.SDK_INT >= 10){
			menu.clear();
			inflater.inflate(R.menu.options_menu_share_inverse, menu);
		}
        super.onCreateOptionsMenu(menu, inflater);
        if ( getBaseActivity() == null ) return;

        BBCLog.i(TAG, "onCreateOptionsMenu");

        MenuItem editItem = menu.findItem(R.id.optMenuEditAction);

        boolean visible = isTablet(getActivity());

        setMenuItemVisibility(editItem, visible);
	}

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        BBCLog.i("menu", "onPrepareOptionsMenu() - ArticleFragment");
        TextSizeHelper helper = TextSizeHelper.getInstance(getActivity());
        MenuItem increaseTextSizeItem = menu.findItem(R.id.optMenuIncreaseTextSize);
        MenuItem decreaseTextSizeItem = menu.findItem(R.id.optMenuDecreaseTextSize);
        // The text-size items are changed only if both exist. Each is enabled only when the helper
        // allows a further step and the watch/listen view is not showing.
        if(helper != null && increaseTextSizeItem != null && decreaseTextSizeItem != null){
            increaseTextSizeItem.setEnabled(helper.canIncreaseTextSize() && !mIsWatchListen);
            decreaseTextSizeItem.setEnabled(helper.canDecreaseTextSize() && !mIsWatchListen);

            increaseTextSizeItem.setVisible(true);
            decreaseTextSizeItem.setVisible(true);
        }

        possiblyDemoteShareIcon(menu.findItem(R.id.optMenuShareAction));
    }

    /**
     * Set by setCategory and true only for category 18 in the world-wide edition. It disables text
     * sizing and sharing, and it triggers a full adapter redraw on rotation.
     */
    private boolean mIsWatchListen = false;
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void possiblyDemoteShareIcon(MenuItem shareItem){
        if (shareItem != null) {


            if (mIsWatchListen) {
                // take a dim view of the share icon, and prepare to make it unclickable:
                shareItem.setEnabled(false);
                shareItem.getIcon().setAlpha(90);
            }else{
                shareItem.setEnabled(true);
                shareItem.getIcon().setAlpha(255);
            }
        }
    }
	
	/**
	 * Sets the category and article.
	 */
	private void setCategory(Category category, Article article){
		// Finds the article's position by id in the category list, defaulting to 0 when the id is
		// null or not found, then fills the adapter and moves the pager and indicator there.
		// Example: ids a, b, c with article b gives index 1. The advert request and stats are done
		// here only for index 0; for other positions they are left to onPageSelected.
		if(category != null){
            mCategory = category;
            // category 18 is the Watch/Listen category
            mIsWatchListen = (mCategory != null && mCategory.getId() == 18 && GlobalSettings.isWorldWide());
			
	        if(mCategoryTitle != null)
	            mCategoryTitle.setText(mCategory.getName().toUpperCase(Locale.UK));
	        
	        mLoadedArticle = article;
	        int index = 0;
	        // Every article in the category list must have a non-null id, because equals is called
	        // on it.
	        if(article.getId() != null){
	        	ArrayList<Article> articles = mCategory.getArticles();
	        	for(int i=0;i<articles.size();i++){
	        		
	        		if(articles.get(i).getId().equals(article.getId())){
	        			index = i;
                        // DO NOT SET "currentIndex" HERE!
	        			break;	
	        		}
	        	}
	        }

	        // The adapter is refilled before setCurrentItem, so the pager has pages to move to.
	        initAdapter(mCategory, index);
	        
	        if(mArticlePager != null)
	            mArticlePager.setCurrentItem(index);
	        
	        if(mPagingControl != null){
	        	mPagingControl.setPages(mCategory.getArticleCount());
	        	mPagingControl.setCurrentPage(index);
	        }
	        
	        if (index == 0) {
	        	boolean isWatchAndListen = (mCategory.getId() == 18) ? true : false;

                // The advert is skipped for category 18 in any edition, whereas mIsWatchListen
                // also requires the world-wide edition.
                if (!isWatchAndListen) {
                    mAdManager.requestAdd(getBaseActivity(), article.getOriginalCategoryName(),
                            article.getCategoryName(), article.getId());
                }

                // Stats use the adapter's item at position 0 rather than the passed article, so
                // the logged article is the one actually on the first page.
                Article matchedArticle = mAdapter.getItem(index);
                if (matchedArticle != null) {
                    doStats(matchedArticle, 5, !isWatchAndListen);
                }
	        }
	        
	        // Rebuilds the menu so the share and text-size items pick up the new mIsWatchListen
	        // value.
	        getBaseActivity().getActionBarHelper().invalidateOptionsMenu();
	        
		}
	}

    /**
     * Returns the last page counted by onPageSelected, or -1 if no page has been selected yet.
     */
    public int getSelectedArticleIndex(){
        return currentIndex;
    }
    /**
     * Looks up currentIndex in the shared selected category, not in mCategory.
     */
    public Article getSelectedArticle(){
        SelectionProvider sp = SelectionProvider.getInstance();
        Category cat = sp.getSelectedCategory();
        
        if(cat == null)
            return null;
        else
            return cat.getArticle(currentIndex);
    }

	/**
	 * Ignores feeds for categories that are not selected. After a user refresh it re-finds the
	 * previously selected article by id in the new list, caches every article of the selected
	 * category and re-selects, all before invalidate redraws.
	 */
	public void onAtomSuccess(Category category, int req, int requestMethod) {
		SelectionProvider provider = SelectionProvider.getInstance();
		
		if(provider.isSelected(category)){
	        if(mRefreshing){
	            mRefreshing = false;
	            showRefreshSpinner(mRefreshing);
	            
	            provider = SelectionProvider.getInstance();
	            Category sc = provider.getSelectedCategory();
	            
	            Article a = provider.getSelectedArticle();
	            String id = "";
	            if(a != null)
	            	id = a.getId();

	            // keep the current article unless it is gone from the refreshed feed
	            int index = category.getArticleIndex(id);
	            // A negative index means the article was not found in the refreshed list, so the
	            // first article is used instead.
	            if(index < 0){
	                index = 0;
	            }
	            ArticleCache cache = ArticleCache.getInstance();
	            ArrayList<Article> list = sc.getArticles();
	            
	            for(Article article : list){
	                cache.put(article);
	            }
	            
	            a = sc.getArticle(index);
	            provider.setSelected(sc, a);
	        }
	        
			
			BBCLog.i(TAG, "onAtomSuccess()... calling invalidate()");
            invalidate();
		}
	}

	public void onAtomFailed(Feed feed, int req, int requestMethod) {
	    // Only a user-started refresh reports failure, with a toast and by hiding the refresh
	    // indicator. Failures of other loads leave the loading view as it is.
	    if(mRefreshing){
            Activity activity = getActivity();
            Toast bread = Toast.makeText(activity, activity.getString(R.string.cannot_refresh_general_error), Toast.LENGTH_LONG);
            bread.show();
            
	        mRefreshing = false;
	        showRefreshSpinner(mRefreshing);
	    }
	    
		
	}
	
	/**
	 * Must run before the pager is used. initWorkspace attaches the adapter and listener, and
	 * setAudioControl walks the pager's children, so it needs mArticlePager set here. Alignment 0
	 * is used on tablets and 1 on phones.
	 */
	private void initViews(View view){
		mArticleContainer = view.findViewById(R.id.articleContainer);
		mCategoryBar = view.findViewById(R.id.categoryBar);
        mLoadingSpinner = view.findViewById(R.id.articleSpinner);
		mCategoryTitle = (TextView)view.findViewById(R.id.categoryBarTitle);
		mPagingControl = (PageView)view.findViewById(R.id.categoryBarPagingControl);
		
		if (isTablet(getActivity()))
			mPagingControl.setAlignment(0);
		else
			mPagingControl.setAlignment(1);
		
		initWorkspace(view);
		initAdManager((ViewGroup)view.findViewById(R.id.bannerViewPlaceHolder));
		
		AudioControl ac = getAudioControl();
		if (ac != null)
			setAudioControl(ac, ac.getCallback());
	}

    /**
     * While loading, content is made INVISIBLE rather than GONE, so it keeps its space in the
     * layout; the spinner uses GONE when hidden. Each view is null-checked, so calls made before
     * the views exist do nothing.
     */
    private void showLoadingView(boolean isLoading){
        int contentVisibility = View.VISIBLE;
        int spinnerVisibility = View.GONE;
        if(isLoading){
            contentVisibility = View.INVISIBLE;
            spinnerVisibility = View.VISIBLE;
        }

        if(mArticleContainer != null)
            mArticleContainer.setVisibility(contentVisibility);

        if(mCategoryBar != null)
            mCategoryBar.setVisibility(contentVisibility);

        if(mLoadingSpinner != null)
            mLoadingSpinner.setVisibility(spinnerVisibility);
    }

	private void initWorkspace(View view){

		mArticlePager = (ViewPager)view.findViewById(R.id.workspace);
		mArticlePager.setOnPageChangeListener(this);
		
        mAdapter.setImageHandler(mImageHandler);
        mArticlePager.setAdapter(mAdapter);
        // Keeps up to two pages on each side of the current one alive, so neighbouring articles
        // are already built when swiped to.
        mArticlePager.setOffscreenPageLimit(2);
	}
	
	/**
	 * Fills the adapter with the articles of the category.
	 */
	private void initAdapter(Category category, int currentIndex){
		mAdapter.setItems(category);
	}
	
    protected void showRefreshSpinner(boolean show){
        getActionBarHelper().setRefreshActionItemState(show);
    }

    /**
     * Logs a page view only when the article's id differs from the last one logged, then remembers
     * it. A null article logs nothing. Example: swiping to article x logs it, and a later call
     * with x again logs nothing.
     */
    private void doStats(Article article, int operation, boolean shouldDoAdverts){
        BBCLog.i("doStats", "doStats()");
        if((mPreviousArticle == null
        		|| article == null
        		|| !mPreviousArticle.getId().equals(article.getId()))
        		&& article != null){
            mPreviousArticle = article;
            
            GlobalSettings.get().getStats().logArticlePAGEVIEW(article, "story", getActivity());
            
            logOmniturePageView(article, shouldDoAdverts);
        }
    }

    /**
     * Requests an advert for the current page's article unless the category is 18, in which case
     * it returns early. Every other path, including one that has just made a request, ends by
     * hiding the advert holder.
     */
    private void reloadAd(){
    	if (mArticlePager != null && mCategory != null) {
        	int index = mArticlePager.getCurrentItem();
        	Article article = mCategory.getArticle(index);
            
            if(article != null && hasAdManager()){

                if(mCategory != null && article != null){

                	BBCLog.i("Ads", "requesting add ... category:"+mCategory.getName() + " articleid:"+article.getId());
                    if(mCategory.getId() != 18)
                        mAdManager.requestAdd(getBaseActivity(), article.getOriginalCategoryName(), article.getCategoryName(), article.getId());
                    else
                        return;
                }else{
                    BBCLog.i("Ads", "ERROR requesting add ... category:"+mCategory);
                }
            }
        }

        if(mAdManager != null){
            View holder = mAdManager.getAdHolderView();
            if(holder != null){
                holder.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Orientation orientation = Orientation.parseOrientation(newConfig);
        BBCLog.e("SPECIAL", "ArticleFragment.onConfigChanged: " + orientation);
    }

    @Override
	public void onStart(){
		super.onStart();
		BBCLog.i(TAG, "onStart()... calling invalidate()");

		invalidate();
	}

    @Override
	public void onDestroy(){
		Activity activity = getActivity();
		
		if(activity != null){
			TextSizeHelper helper = TextSizeHelper.getInstance(activity);

			if(helper != null)
				helper.unregisterAllListeners();
		}
		
        // Stops the image handler and drops the reference, so it is not used after destruction.
        if(mImageHandler != null){
            mImageHandler.quit();
            mImageHandler = null;
        }

		super.onDestroy();
	}

    /**
     * Subclasses must override this; this version always throws.
     */
    public Intent getHomeScreenIntent(){
        throw new RuntimeException("getHomeScreenIntent() sould be overridden in the subclass.  Return correct intent for ww or uk.");
    }


	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int index) {
		BBCLog.i(TAG, "onPageSelected()");
		
		if(mCategory != null){
		    Article article = mCategory.getArticle(index);

			if(mLoadedArticle != article){
                if(article != null){
                    onViewArticle(getActivity(), mCategory, article, false, false, 7);
                }
				mLoadedArticle = null;
			}
			
			if(mPagingControl != null)
				mPagingControl.setCurrentPage(index);
			
			if (mAdapter != null){
			    if(mAdapter.getCount() > index){

                    if(currentIndex != index){
                        doStats(mAdapter.getItem(index), 7, !(mCategory.getId() == 18));
                        currentIndex = index;
                    }
			    }
			}
		}

        reloadAd();

	}

    public void setAdManager(AdManager adManager){
        mAdManager = adManager;
    }

    private boolean hasAdManager(){
        return (mAdManager != null);
    }
  
    /**
     * Gives the control to the adapter for pages built later and also to each AVArticleView the
     * pager already holds as a child. mArticlePager must be set whenever a non-null control is
     * passed.
     */
    public void setAudioControl(AudioControl audioControl, AudioCallback audioCallback){
		mAudioControl = audioControl;
		
		if(mAdapter != null){
			mAdapter.setAudioControl(audioControl, audioCallback);
		}
		
		if(mAudioControl != null){
			
			int size = mArticlePager.getChildCount();
			
			for (int i = 0; i < size; i++){
				View child = mArticlePager.getChildAt(i);
				if (child instanceof AVArticleView){
					AVArticleView avArticleView = (AVArticleView)child;
					avArticleView.setAudioControl(mAudioControl);
				}
			}

		}
	}

    @Override
    public void onHomeButtonClicked() {
        // On a phone with no fragment tagged newsFragment, this fragment is swapped for a new
        // NewsFragment in the home-screen container; otherwise the back stack is popped. The click
        // is logged in both cases.
        FragmentManager fragManager = getActivity().getSupportFragmentManager();        
        
        if (isPhone(getActivity()) && fragManager.findFragmentByTag("newsFragment") == null) {
            FragmentTransaction ft = fragManager.beginTransaction();
            ft.remove(this);
            NewsFragment frag = new NewsFragment();
            ft.add(R.id.homescreenRootContainer, frag, "newsFragment");
            ft.commit();
        } else {
        	getActivity().getSupportFragmentManager().popBackStack();

        }
        GlobalSettings.get().getStats().logHomebuttonClickACTION();
    }


    @Override
    public void onRefreshButtonClicked() {
         // Works on phones only. A refresh already in flight is ignored, and with no connection a
         // dialog is shown instead. mRefreshing is set before the request so that onAtomSuccess or
         // onAtomFailed can clear it.
         if(isPhone(getActivity())){
            BBCLog.i(TAG, "onRefreshButtonClicked");
            BaseActivity activity = getBaseActivity();
            if(activity != null){

                if(!mRefreshing){
                    if(NetworkUtil.isConnected(activity)){
                        mRefreshing = true;
                        showRefreshSpinner(mRefreshing);
                        getRefreshFeedListener().refreshSelectedCategory();
                        GlobalSettings.get().getStats().logRefreshArticleACTION(SelectionProvider.getInstance().getSelectedArticle());
                    }else{
                        SystemDialog.showNoConnection(activity);
                    }
                }
            }
        }
    }

    @Override
    public void clearData() {
        // Resetting mConfig makes the next invalidate fetch config again before showing anything.
        mConfig = null;
        mCategory = null;
    }

    @Override
    public void onConfigSuccess(Config config, int requestType, int requestMethod) {
        // Only the first config is kept; later callbacks are ignored until clearData resets it.
        if(mConfig == null){
            BBCLog.i(TAG, "onConfigSuccess ... calling invalidate()");
            mConfig = config;
            invalidate();

        }
    }

    @Override
    public void onConfigFailed(Config config, int requestType, int requestMethod) {

    }

    public void logOmniturePageView(Article article, boolean shouldDoAdverts) {
        // Runs only in the world-wide edition inside HomeScreenActivity. The load state starts at
        // 8. Widget or notification loads use the article load state, and an app launch or resume
        // uses the app state. A value still at 8 falls back to the article load state, and an app
        // state of 0 or 1 overrides everything. Example: a widget load with article state 3 and
        // app state 2 logs 3.
        if(GlobalSettings.isWorldWide()){
            
            Activity activity = getActivity();
            if(activity != null && activity instanceof HomeScreenActivity){
                Omniture3 omni = GlobalSettings.get().getStats().getOmniture();
    				
				int loadstate = 8;
				if(StateHelper.getInstance().isArticleLoadedFromWidget() || StateHelper.getInstance().isArticleLoadedFromNotification()){
					loadstate = StateHelper.getInstance().getArticleLoadState();
				}else{
					if (StateHelper.getInstance().isAppLaunch() ||  StateHelper.getInstance().isAppResumed())
						loadstate = StateHelper.getInstance().getAppState();
                }
				
				if(loadstate == 8)
					loadstate = StateHelper.getInstance().getArticleLoadState();
				
				switch (StateHelper.getInstance().getAppState()){
				case 0:
					loadstate = 0;
					break;
				case 1:
					loadstate = 1;
					break;
				}
				
				// Resetting both states afterwards means the 0 or 1 override applies only to the
				// first view logged until something sets them again.
				StateHelper.getInstance().setAppState(2);
				StateHelper.getInstance().setArticleLoadState(5);
	            omni.logArticlePageView(getActivity(), article, loadstate, shouldDoAdverts);
	            
            }
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        Orientation orientationModel = Orientation.parseOrientationInt(orientation);
        BBCLog.d("SPECIAL", "onOrientationChanged " + orientationModel);
        // The adapter orientation is updated at once, but the redraw is posted to the main thread
        // and done only for the watch/listen view, with the adapter checked again when it runs.
        // The advert is reloaded afterwards.
        if(mAdapter != null){
            mAdapter.setOrientation(orientationModel);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(mIsWatchListen && mAdapter != null){
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        reloadAd();
    }
}
