/*
 * Shows one news category as a horizontal strip: a header with the category name and last-update
 * date above a gallery of article cards, plus a spinner and a failure message with a reload
 * button. setCategory is the entry point. It gives the category to the ArticleGalleryAdapter,
 * chooses which child views show from the category's update flag, and restores the gallery
 * position from the global SelectionProvider. A tap on a card goes to the
 * OnArticleSelectedListener, a long press opens an action mode or a fallback dialog, and the
 * reload button asks the OnRefreshFeedListener for a new feed. onFinishInflate must run before any
 * of these, since it finds every child view and attaches the listeners.
 */
package bbc.mobile.news.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bbc.mobile.news.BaseActivity;
import bbc.mobile.news.OnArticleSelectedListener;
import bbc.mobile.news.OnRefreshFeedListener;
import bbc.mobile.news.R;
import bbc.mobile.news.adapter.ArticleGalleryAdapter;
import bbc.mobile.news.dialog.CarouselDialog;
import bbc.mobile.news.feed.ImageHandler;
import bbc.mobile.news.helper.ActionModeProvider;
import bbc.mobile.news.helper.DateUtils;
import bbc.mobile.news.helper.SelectionProvider;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.stats.Stats;
import bbc.mobile.news.util.CompatUtil;
import bbc.mobile.news.util.GlobalSettings;
import bbc.mobile.news.util.ShareHelper;

import java.util.Calendar;
import java.util.Locale;

@SuppressLint("NewApi")
public class CategoryView extends LinearLayout {
    public static final String TAG = CategoryView.class.getSimpleName();
    
    public static final String AV_CATEGORY = "bbc.avplayer.category";
    public static final String AV_ID = "bbc.avplayer.id";
    public static final String AV_IS_PLAYLIST = "bbc.avplayer.isplaylist";
    public static final String AV_NO_AUTOPLAY = "bbc.avplayer.noautoplay";
    public static final String AV_PIC_URL = "bbc.avplayer.picurl";
    public static final String AV_SUMMARY = "bbc.avplayer.summary";
    public static final String AV_TITLE = "bbc.avplayer.title";
    public static final String AV_URL = "bbc.avplayer.url";
    
    /**
     * These colours are loaded once for the whole process by initBackgroundColors and shared by
     * every instance. setColors reads them, and each constructor loads them first.
     */
    private static boolean COLORS_INITALISED = false;
    private static int BG_SELECTED_COLOR;
    private static int BG_UNSELECTED_COLOR;
    private static int TITLE_SELECTED_COLOR;
    private static int TITLE_UNSELECTED_COLOR;
    
    /**
     * Read from the R.bool.isPhone resource. When it is true, setSelection does nothing and the
     * adapter is built in phone mode.
     */
    private boolean mIsPhone = false;
    
    private LeftAlignedGallery mArticleGallery;
    private ArticleGalleryAdapter mArticleAdapter;
    private TextView mCategoryName;
    private OnArticleSelectedListener mOnArticleSelectedListener;
    private OnRefreshFeedListener mRefreshFeedListener;
    private ProgressBar mSpinner;
    private TextView mDateView;
    private View mReloadFeedButton;
    private TextView mFeedFailedTextView;
    private View mFeedFailedIcon;
    
    private CarouselDialog mCarouselDialog;
    private ShareHelper mShareHelper;
    private GallerySelectionVisibleChecker<Article> articleSelectionChecker;
    private View mBackgroundView;

    /**
     * Null until setCategory receives a non-null category. The item click listeners use it without
     * a null check, so a category must be set before the gallery can be clicked.
     */
    private Category mCategory;
    
    public CategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        // The adapter is created here rather than in onFinishInflate, so setImageHandler can reach
        // it as soon as the view exists.
        mIsPhone = context.getResources().getBoolean(R.bool.isPhone);
        mArticleAdapter = new ArticleGalleryAdapter(mIsPhone);
        initBackgroundColors(context);
    }

    public CategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public void setImageHandler(ImageHandler imageHandler) {
        mArticleAdapter.setImageHandler(imageHandler);
    }

    @Override
    public void onFinishInflate() {
        // Runs once the XML children exist. Each lookup must succeed, because later methods use
        // these fields without null checks; mDateView is the one exception, checked in setCategory
        // and setLastUpdatedDate.
        mArticleGallery = (LeftAlignedGallery) findViewById(R.id.articleGallery);
        mArticleGallery.setAdapter(mArticleAdapter);
        mArticleGallery.setOnItemClickListener(mItemClickListenerX);
        mArticleGallery.setOnItemLongClickListener(mLongClickListenerX);
        articleSelectionChecker = new GallerySelectionVisibleChecker<Article>(mArticleGallery, mArticleAdapter);
        mCategoryName = (TextView) findViewById(R.id.categoryName);
        mSpinner = (ProgressBar) findViewById(R.id.categorySpinner);
        mDateView = (TextView) findViewById(R.id.categoryDate);
        mFeedFailedTextView = (TextView) findViewById(R.id.feedFailedText);
        mFeedFailedIcon = findViewById(R.id.feedFailedIcon);
        mReloadFeedButton = findViewById(R.id.feedReloadButton);
        mReloadFeedButton.setOnClickListener(mClickListener);
        mBackgroundView = findViewById(R.id.categoryBackgroundView);
    }
    
    /**
     * Auto manages the {@code View} visibility.
     * 
     * @param updateFlag the flag denoting the state of the view that must be shown.
     * 
     * @see Category Category for details on the update flag
     */
    public void setCategoryVisibility(int updateFlag) {
        // Flag 0 shows only the gallery. Flag 1 keeps the gallery and adds the failure icon and
        // reload button. Flag 2 replaces the gallery with the failure text, icon and button. Flag
        // 3 shows the spinner with the gallery and hides the failure views. Any other value leaves
        // every visibility as it was.
        switch(updateFlag) {
        
            case 0:
                setVisibilityToViews(VISIBLE, mArticleGallery);
                setVisibilityToViews(GONE, mFeedFailedTextView, mFeedFailedIcon, mReloadFeedButton, mSpinner);
                break;
                
            case 1:
                setVisibilityToViews(VISIBLE, mArticleGallery, mFeedFailedIcon, mReloadFeedButton);
                setVisibilityToViews(GONE, mSpinner, mFeedFailedTextView);
                break;
                
            case 2:
                setVisibilityToViews(VISIBLE, mFeedFailedTextView, mFeedFailedIcon, mReloadFeedButton);
                setVisibilityToViews(GONE, mArticleGallery, mSpinner);
                break;
                
            case 3:
                setVisibilityToViews(VISIBLE, mSpinner, mArticleGallery);
                setVisibilityToViews(GONE, mFeedFailedTextView, mFeedFailedIcon, mReloadFeedButton);
                break;
        }
    }
    
    /**
     * Gives each view the same visibility. A null entry would throw, so every field passed in must
     * have been found in onFinishInflate.
     */
    private void setVisibilityToViews(int vis, View...views) {
        for(int x = 0; x < views.length; x++) {
            views[x].setVisibility(vis);
        }
    }

    public boolean hasCategory() {
        return mCategory != null;
    }
    
    public String getCategoryName() {
        return mCategory != null ? mCategory.getName() : null;
    }
    
    /**
     * Returns -1 while the gallery has not yet been found by onFinishInflate.
     */
    public int getSelectedGalleryIndex() {
        return mArticleGallery != null ? mArticleGallery.getSelectedItemPosition() : -1;
    }
    
    public boolean checkCategory(Category category) {
        return mCategory != null && category != null ? mCategory.equals(category) : false;
    }

    public void setCategory(Category category) {
        // A null category is ignored, so the view keeps showing the category set before.
        if (category != null) {
            mCategory = category;
            
            setCategoryVisibility(category.getUpdateFlag());
            
            mArticleAdapter.setCategory(mCategory);
            // The gallery rebuilds its cards from the new category only after this notification.
            mArticleAdapter.notifyDataSetChanged();
            
            // A category that is not the globally selected one starts at its first article. The
            // selected category instead moves to the index of the selected article, found by its
            // id. The second argument, false, makes either move unanimated.
            if(!SelectionProvider.getInstance().isSelected(mCategory)) {
                mArticleGallery.setSelection(0, false);
            } else {
                  SelectionProvider selectionProvider = SelectionProvider.getInstance();
                  Category selectedCategory = selectionProvider.getSelectedCategory();
                  Article selectedArticle = selectionProvider.getSelectedArticle();
                  if(selectedCategory != null && selectedArticle != null) {
                      if(selectionProvider.isSelected(category)) {
                          int index = category.getArticleIndex(selectedArticle.getId());
                          mArticleGallery.setSelection(index, false);
                      }
                  }
            }

            // The fixed UK locale makes the upper-casing independent of the device locale.
            mCategoryName.setText(mCategory.getName().toUpperCase(Locale.UK));
            
            if (mDateView != null) {
                // The time shown is the app-wide last category update time from GlobalSettings,
                // not a time held by this category.
                Calendar lastUpdated = Calendar.getInstance();
                lastUpdated.setTimeInMillis(GlobalSettings.getLastCategoryUpdateTime(getContext()));
                if(lastUpdated != null) {
                    mDateView.setText(DateUtils.getShortHumanReadableUpdatedTime(getContext(), lastUpdated, false));
                }
            }
        }
    }

    public void startSpinner() {
        mSpinner.setVisibility(VISIBLE);
    }

    public void stopSpinner() {
        mSpinner.setVisibility(GONE);
    }

    public void setOnArticleSelectedListener(OnArticleSelectedListener onArticleSelectedListener) {
        mOnArticleSelectedListener = onArticleSelectedListener;
    }
    
    public BaseAdapter getAdapter() {
        return mArticleAdapter;
    }
    
    public Category getCategory() {
        return mCategory;
    }
    
    /**
     * On a long press, where action mode is supported, an action mode starts for the card's
     * article, but only if the pressed view is a GalleryView. Otherwise a CarouselDialog, created
     * on first use and reused after that, shows the article and its position. The press is
     * reported as handled whenever an article was found at that position inside a BaseActivity,
     * even when no action mode was started.
     */
    private AdapterView.OnItemLongClickListener mLongClickListenerX = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
            boolean handled = false;
            if (mCategory.hasArticles() && v != null) {
                Context context = v.getContext();
                if (context instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) context;
                    Article article = mCategory.getArticle(position);
                    if (article != null) {
                        if(CompatUtil.isActionModeSupported()) {
                            if(v instanceof GalleryView) {
                                activity.getActionModeProvider().startActionMode(activity, mCategory, article);
                            }
                        } else {
                            if (mCarouselDialog == null) {
                                mCarouselDialog = new CarouselDialog(context, mDialogClickListener);
                            }
                            mCarouselDialog.setArticle(article, position);
                            mCarouselDialog.show();
                        }
                        handled = true;
                    }
                }
            }
            return handled;
        }
    };
    
    /**
     * A tap logs the article to Stats and then passes it to onViewArticle. A category with no
     * articles ignores the tap.
     */
    private AdapterView.OnItemClickListener mItemClickListenerX = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            if (mCategory.hasArticles()) {
                Article articleToLoad = mCategory.getArticle(position);
                Stats stats = GlobalSettings.get().getStats();
                stats.logLoadStoryFromCarousel(articleToLoad);
                onViewArticle(v.getContext(), mCategory, articleToLoad);
            }
        }
    };

    /**
     * Forwards to the listener, if one is set, passing this view's getContext(). The fixed values
     * true, true and 5 go unchanged to OnArticleSelectedListener.onViewArticle.
     */
    public void onViewArticle(Context context, Category category,
        Article articleToLoad) {
        
            if (mOnArticleSelectedListener != null) {
                
                mOnArticleSelectedListener.onViewArticle(getContext(), category, articleToLoad,
                        true, true, 5);
            }
        }

    /**
     * Unlike setCategory, this shows the caller's date in the long human-readable form.
     */
    public void setLastUpdatedDate(Calendar date) {
        if (mDateView != null) {
            mDateView.setText(DateUtils.getHumanReadableUpdatedTime(getContext(), date, false));
        }
    }
    
    /**
     * The reload button first sets the category's flag to 3 and re-runs setCategory, so the
     * spinner shows and the failure views hide. Only then does it ask the listener to refresh the
     * category's feed. Without a listener or a category, the click does nothing.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.getId() == R.id.feedReloadButton) {
                if (mRefreshFeedListener != null && mCategory != null) {
                    mCategory.setUpdateFlag(3);
                    setCategory(mCategory);
                    mRefreshFeedListener.refreshFeed(mCategory.getFeed(getContext()));
                }
            }
        }
    };
    
    public void setOnRefreshFeedListener(OnRefreshFeedListener listener) {
        mRefreshFeedListener = listener;
    }
    
    /**
     * Handles the buttons in the carousel dialog. The article is read from mCategory at the
     * position the dialog stored in setArticle. Share casts this view's context to Activity, so
     * the view must live in an Activity. View opens the article and closes the dialog. A view
     * without an id (-1, View.NO_ID) is ignored.
     */
    private View.OnClickListener mDialogClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();
            if (id != -1) {
                Article article = mCategory.getArticle(mCarouselDialog.getArticlePosition());
                
                Activity activity = (Activity) getContext();
                if (id == R.id.share) {
                    if(mShareHelper == null) {
                        mShareHelper = new ShareHelper();
                    }
                    mShareHelper.shareArticle(article, activity);
                } else if (id == R.id.view) {
                    onViewArticle(v.getContext(), mCategory, article);
                    if (mCarouselDialog != null) {
                        mCarouselDialog.dismiss();
                    }
                }
            }
        }
    };
    
    /**
     * Runs from every constructor but loads the colours only once; later instances reuse the
     * values read from the first context's resources.
     */
    private static void initBackgroundColors(Context context) {
        if(COLORS_INITALISED == false) {
            COLORS_INITALISED = true;
             
            Resources resources = context.getResources();
            BG_SELECTED_COLOR = resources.getColor(R.color.category_bg_selected);
            BG_UNSELECTED_COLOR = resources.getColor(R.color.category_bg);
            
            TITLE_SELECTED_COLOR = resources.getColor(R.color.category_view_title_color_selected);
            TITLE_UNSELECTED_COLOR = resources.getColor(R.color.category_view_title_color_unselected);
        }
    }

    /**
     * Acts only when isPhone is false. It colours this strip by whether its category is the
     * selected one. When manualGalleryUpdate is true, it pushes the selection into each
     * GalleryView child. For the selected category, it asks articleSelectionChecker to scroll the
     * gallery if the new article is off screen, using the previous article to choose the
     * direction.
     */
    public void setSelection(SelectionProvider selectionProvider, boolean manualGalleryUpdate) {
        if(! mIsPhone) {
            boolean selectedCategory = selectionProvider.isSelected(mCategory);
            setColors(selectedCategory);
           
            if(manualGalleryUpdate) {
                for (int x = 0; x < mArticleGallery.getChildCount(); x++) {
                     View view = mArticleGallery.getChildAt(x);
                    if(view instanceof GalleryView) {
                        ((GalleryView)view).setSelection(selectionProvider, selectedCategory);
                    }
                }
            }
           
            if(selectedCategory) {
                Article previousSelectedArticle = selectionProvider.getPreviousSelectedArticle();
                Article newSelectedArticle = selectionProvider.getSelectedArticle();
                articleSelectionChecker.checkSelectionVisible(newSelectedArticle, previousSelectedArticle);
            }
        }
    }

    /**
     * Updates only the child views the gallery holds now, marking each GalleryView by whether the
     * action mode has its article selected.
     */
    public void setActionModeSelection(ActionModeProvider actionModeProvider) {
        for(int x = 0; x < mArticleGallery.getChildCount(); x++) {
            View view = mArticleGallery.getChildAt(x);
            if(view instanceof GalleryView) {
                GalleryView galleryView = (GalleryView) view;
                galleryView.setActionModeSelection(actionModeProvider.isSelected(galleryView.getArticle()));
            }
        }
    }

    /**
     * The background view, the gallery background and both text colours switch together;
     * invalidate then asks for a redraw.
     */
    public void setColors(boolean selected) {
        if(selected) {
            mBackgroundView.setBackgroundColor(BG_SELECTED_COLOR);
            mCategoryName.setTextColor(TITLE_SELECTED_COLOR);
            mFeedFailedTextView.setTextColor(TITLE_SELECTED_COLOR);
            mArticleGallery.setBackgroundColor(BG_SELECTED_COLOR);
        } else {
            mBackgroundView.setBackgroundColor(BG_UNSELECTED_COLOR);
            mCategoryName.setTextColor(TITLE_UNSELECTED_COLOR);
            mFeedFailedTextView.setTextColor(TITLE_UNSELECTED_COLOR);
            mArticleGallery.setBackgroundColor(BG_UNSELECTED_COLOR);
        }
        invalidate();
    }

}
