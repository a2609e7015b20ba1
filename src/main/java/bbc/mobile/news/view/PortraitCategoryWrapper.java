/*
 * Shows two galleries: one lists category tabs and the other lists the articles of the category
 * currently chosen in the SelectionProvider singleton. onFinishInflate finds both galleries, gives
 * them adapters and click listeners, and builds one selection checker for each. Every other method
 * that touches an adapter except setImageHandler expects that to have run. notifyChange passes the
 * provider's selected category to the article adapter and refreshes both adapters.
 * setSelectedCategory and onAtomSuccess then have the checkers compare the new selection with the
 * previous one. Clicks resolve a category and an article and pass them through viewArticle, which
 * notifies the listener only when the article changes.
 */
package bbc.mobile.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import bbc.mobile.news.BaseActivity;
import bbc.mobile.news.OnArticleSelectedListener;
import bbc.mobile.news.R;
import bbc.mobile.news.adapter.ArticleGalleryAdapter;
import bbc.mobile.news.adapter.CategoryTabsAdapter;
import bbc.mobile.news.feed.ImageHandler;
import bbc.mobile.news.helper.ActionModeProvider;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.SelectionProvider;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.AtomCallback;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.model.Feed;

import java.util.ArrayList;

public class PortraitCategoryWrapper extends LinearLayout implements AtomCallback {
    private static final String TAG = PortraitCategoryWrapper.class.getSimpleName();
    /**
     * Each checker is built from one gallery and its adapter, and is given the new and the
     * previous selection in setSelectedCategory.
     */
    private GallerySelectionVisibleChecker<Category> mCategorySelectionChecker;
    private GallerySelectionVisibleChecker<Article> mArticleSelectionChecker;

    private LeftAlignedGallery mCategoryGallery;
    private LeftAlignedGallery mTabGallery;
    private ArticleGalleryAdapter mCategoryAdapter;
    private CategoryTabsAdapter mTabAdapter;
    private OnArticleSelectedListener mOnArticleSelectedListener;
    /**
     * Nothing in this class assigns this field, so the article adapter is always created with
     * false.
     */
    private boolean mIsPhone = false;
    /**
     * Holds the last article passed to viewArticle. It is compared with equals so that repeated
     * selections are not reported again.
     */
    private Article currentArticle;
    
    public PortraitCategoryWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onFinishInflate() {
        // The inflated layout must contain both ids, because the galleries are used right away
        // without a null check.
        mCategoryGallery = (LeftAlignedGallery)findViewById(R.id.portrait_view_category_gallery);
        mTabGallery = (LeftAlignedGallery)findViewById(R.id.portrait_view_tab_gallery);
        mCategoryGallery.setOnItemClickListener(mClickListener);
        mTabGallery.setOnItemClickListener(mClickListener);
        mCategoryGallery.setOnItemLongClickListener(mLongClickListener);
        mTabGallery.setOnItemLongClickListener(mLongClickListener);
        mCategoryAdapter = new ArticleGalleryAdapter(mIsPhone);
        mCategoryAdapter.setAdjustFontColorOnSelection(false);
        mTabAdapter = new CategoryTabsAdapter();
        mCategoryGallery.setAdapter(mCategoryAdapter);
        mTabGallery.setAdapter(mTabAdapter);

        mCategorySelectionChecker = new GallerySelectionVisibleChecker<Category>(mTabGallery, mTabAdapter);
        mArticleSelectionChecker = new GallerySelectionVisibleChecker<Article>(mCategoryGallery, mCategoryAdapter);
        // setSelectedTabIndex ignores its argument and only refreshes the tab adapter.
        setSelectedTabIndex(0);
    }

    public void setImageHandler(ImageHandler mImageHandler) {
        // The null check lets this be called before inflation has finished, but in that case the
        // handler is dropped rather than stored.
        if(mCategoryAdapter != null) {
            mCategoryAdapter.setImageHandler(mImageHandler);
        }
    }

    public void setSelectedCategory(Category category, Article topArticle) {
        // The previous selections are read before notifyChange so that the checkers can compare
        // old with new.
        Category prevSelectedCategory = SelectionProvider.getInstance().getPreviousSelectedCategory();
        Article prevSecletedArticle = SelectionProvider.getInstance().getPreviousSelectedArticle();
        // The adapters are refreshed first so that they already hold the new data when visibility
        // is checked.
        notifyChange();
        mCategorySelectionChecker.checkSelectionVisible(category, prevSelectedCategory);
        mArticleSelectionChecker.checkSelectionVisible(topArticle, prevSecletedArticle);
        
    }

    public void setOnArticleSelectedListener(OnArticleSelectedListener onArticleSelectedListener) {
        mOnArticleSelectedListener = onArticleSelectedListener;
    }

    public void setCategoryArray(ArrayList<Category> categories) {
        // The tab adapter receives the list even if it is null or empty. A refresh happens only
        // when the first entry exists and is not null.
        mTabAdapter.setCategoryArray(categories);
        if(categories != null && categories.size() > 0) {
            Category category = categories.get(0);
            if(category != null) {
                notifyChange();
            }
        }
    }

    public ArrayList<Category> getCategories() {
        return mTabAdapter.getCategorys();
    }

    public void notifyChange() {
        mTabAdapter.notifyDataSetChanged();
        // The article adapter always follows the provider's selected category, not a category
        // passed in by the caller.
        Category category = SelectionProvider.getInstance().getSelectedCategory();
        mCategoryAdapter.setCategory(category);
        mCategoryAdapter.notifyDataSetChanged();
        BBCLog.i("BUG", "notifyChange() mCategoryAdapter count: " + mCategoryAdapter.getCount());
    }

    public void setCategoryFailed(Category category) {
        // This sets the category without calling notifyDataSetChanged, so the gallery updates only
        // on its next refresh.
        mCategoryAdapter.setCategory(category);
    }

    private AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Work out what the category and article should be
            final Category category;
            final Article article;
            // The type of the clicked view tells which gallery the click came from: tab items are
            // CategoryTabView instances.
            if (view instanceof CategoryTabView) {
                // When we view an item in the tab gallery we want to jump to the correct layout
                category = mTabAdapter.getCategorys().get(position);
                // Tapping a tab opens that category's first article.
                article = category.getArticle(0);
            } else {
                category = SelectionProvider.getInstance().getSelectedCategory();
                // In the article gallery the position indexes the articles of the selected
                // category.
                article = category != null ? category.getArticle(position) : null;
            }
            // Now open the article
            if (category != null && article != null) {
                viewArticle(getContext(), category, article);
            }
        }
    };
    
    private AdapterView.OnItemLongClickListener mLongClickListener = new AdapterView.OnItemLongClickListener() {
 
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Create the actionmode on any long click, but only from the article gallery
            final Context context = view.getContext();
            // The long press acts only inside a BaseActivity and only on GalleryView items. Long
            // presses on tabs do nothing but are still consumed.
            if (context instanceof BaseActivity) {
                final Category category = SelectionProvider.getInstance().getSelectedCategory();
                if (category != null && view instanceof GalleryView) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    final Article article = category.getArticle(position);
                    if (article != null) {
                        baseActivity.getActionModeProvider().startActionMode(baseActivity, category, article);
                    }
                }
            }
            // Consume the long click event to make sure there is no accidental opening of a webpage 
            // if the user is still holding down when the actionmode opens
            return true;
        }
    };

    /**
     * The listener receives this view's own context, not the context argument.
     */
    public void viewArticle(Context context, Category category, Article topArticle) {
        // Only notify the listener when a different article is selected
        if(currentArticle==null || !currentArticle.equals(topArticle) )
        {
        	currentArticle=topArticle;
        	if (mOnArticleSelectedListener != null) {
                mOnArticleSelectedListener.onViewArticle(getContext(), category, topArticle, true, true, 5);
            }
        }
    }

    /**
     * Only refreshes the tabs; selectedIndex is not used.
     */
    public void setSelectedTabIndex(int selectedIndex) {
        mTabAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAtomSuccess(Category category, int fontLoadingStrategy,
            int imageLoadingStrategy) {
        boolean isSelectedCategory = false;
        SelectionProvider selectionProvider = SelectionProvider.getInstance();
        // Only the selected category triggers a refresh and a visibility check. Other categories
        // are just logged.
        if (selectionProvider.isSelected(category)) {
            isSelectedCategory = true;
            final Article selectedArticle = selectionProvider.getSelectedArticle();
            setSelectedCategory(category, selectedArticle);
        }
        BBCLog.i(TAG, "onAtomSucess(category:" + category.getName() + " isSelectedCategory:" + isSelectedCategory);
    }

    /**
     * A failed feed load changes nothing in this view.
     */
    @Override
    public void onAtomFailed(Feed feed, int fontLoadingStrategy, int imageLoadingStrategy) {
    }

    public void setActionModeSelection(ActionModeProvider provider) {
        // Only the child views the gallery currently holds are visited. Each one is marked by
        // whether the provider has its article selected.
        for (int x = 0; x < mCategoryGallery.getChildCount(); x++) {
            final View child = mCategoryGallery.getChildAt(x);
            if (child instanceof GalleryView) {
                GalleryView galleryView = (GalleryView) child;
                galleryView.setActionModeSelection(provider.isSelected(galleryView.getArticle()));
            }
        }
    }

}
