/*
 * Binds one Article to a gallery tile: its thumbnail, its title, an audio or video badge and a
 * breaking-news label, and it shows the tile's selection state. Child views are looked up in
 * onFinishInflate, so setArticle and setSelection work only after inflation. The four colours are
 * static and shared by every instance, and the first instance constructed loads them from
 * resources. setSelection combines the selection provider's state (ignored on phones) with the
 * action-mode selection held by the hosting BaseActivity.
 */
package bbc.mobile.news.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bbc.mobile.news.BaseActivity;
import bbc.mobile.news.R;
import bbc.mobile.news.feed.ImageHandler;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.SelectionProvider;
import bbc.mobile.news.model.Article;

import java.net.URL;

public class GalleryView extends RelativeLayout { 
	

	public static final String TAG = GalleryView.class.getSimpleName();

	/**
	 * Guards initStaticValues so the colour resources are read only once for the class, no matter
	 * how many tiles are created.
	 */
	private static boolean INITALISED = false;
	
	/**
	 * These hard-coded values are used in a layout editor; at run time initStaticValues replaces
	 * all four with resource colours.
	 */
	private static int TITLE_UNSELECTED_COLOR = Color.parseColor("#666666");
	private static int TITLE_SELECTED_COLOR = Color.parseColor("#DDDDDD");
	
	private static int BG_UNSELECTED_COLOR = Color.parseColor("#EDEDED");
	private static int BG_SELECTED_COLOR = Color.parseColor("#3F3F3F");
	
	private TextView mTitleText;
	private ImageView mAVIconView;
	private TextView mBreakingText;
	private NewsImageView mImageView;
	private View mSelectionBar;
	/**
	 * When false, setFontColor ignores focus and always applies the selected colours.
	 */
	private boolean mAdjustFontColorOnSelection = true;
	/**
	 * Holds the last non-null article given to setArticle; while it is null, checkArticle returns
	 * false.
	 */
	protected Article mArticle;
	/**
	 * When true, setSelection skips the selection bar and title colours and applies only the
	 * action-mode selection.
	 */
	private boolean mIsPhone = false;

	@SuppressLint("NewApi")
	public GalleryView(Context context, AttributeSet attrs, int style)
	{
		super(context, attrs);
		// The flag is set before the edit-mode test, so an instance created in a layout editor
		// keeps the default colours for the class from then on.
		initStaticValues(context, isInEditMode());
	}	
	
	public GalleryView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public void onFinishInflate() {		
		// Each cast assumes the layout gives that id the matching type. mBreakingText and
		// mSelectionBar are null-checked later, but the other views are used unchecked, so the
		// layout must provide them.
		mImageView = (NewsImageView) findViewById(R.id.galleryItemView);		
		mTitleText = (TextView) findViewById(R.id.articleTitleId);
		mSelectionBar = findViewById(R.id.gallerySelectionBar);
		mAVIconView =  (ImageView) findViewById(R.id.avIconView);
		mBreakingText = (TextView) findViewById(R.id.galleyViewBreakingNewsTextView);	
	}	
	
	public void setIsPhone(boolean isPhone) {
		mIsPhone = isPhone;
	}

	public boolean checkArticle(Article article) {
		if (article == null || mArticle == null) {
			return false;
		}
		
		// Once both articles are non-null, the result depends entirely on Article.equals.
		return mArticle.equals(article);
	}
	
	public void setArticle(Article article, ImageHandler imageHandler) {
		
		// A null article leaves mArticle and the current contents unchanged, and the call only
		// logs.
		if (article != null) { 
			mArticle = article;
			URL url = mArticle.getThumbnailAsUrl();

			// A null thumbnail URL or handler makes setThumbnailImage do nothing, so the previous
			// image stays.
			setThumbnailImage(url, imageHandler);
			
			mTitleText.setText(mArticle.getTitle());

			setAVIconVisibility(article.getAVType());


		} else {
			BBCLog.i(TAG, "setArticle() :ERROR article is null");
		}

		// The label is re-evaluated for each article, so a recycled tile never keeps a stale
		// breaking state.
		if (mBreakingText != null && article != null) {
			if (article.isBreaking(getContext())) {
				mBreakingText.setVisibility(VISIBLE);
			} else {
				mBreakingText.setVisibility(GONE);
			}
		}	
		
	}

	/**
	 * The URLs are compared by their string form, so a tile that gets the same thumbnail again is
	 * not reloaded unless its placeholder is still showing.
	 */
	private void setThumbnailImage(URL url, ImageHandler imageHandler) {
		if (url != null && imageHandler != null) {
			
			// Always set the image URL when there is none yet or the placeholder is showing.
			if (mImageView.getUrl() == null || mImageView.isShowingPlaceholder()) {
				mImageView.setImageURLxx(url, imageHandler);
			} else if (mImageView.getUrl() != null && !mImageView.getUrl().toString().equals(url.toString())) {
				// Not showing the placeholder, so only set the URL when it has changed.
				mImageView.setImageURLxx(url, imageHandler);
			}
					
	}
	}
	
	public Article getArticle() {
		return mArticle;
	}
	
	private static void initStaticValues(Context context, boolean isInEditMode){

		if (!INITALISED) {

			INITALISED = true;
			
				if (!isInEditMode) {
					Resources r = context.getResources();
					
					TITLE_UNSELECTED_COLOR = r.getColor(R.color.category_view_title_color_unselected);
					TITLE_SELECTED_COLOR = r.getColor(R.color.category_view_title_color_selected);
					BG_SELECTED_COLOR = r.getColor(R.color.category_bg_selected);
					BG_UNSELECTED_COLOR = r.getColor(R.color.category_bg);
				}
			
		}
		
	}
	
	/**
	 * Example: with adjustment on and isFocused false, the title gets the unselected text and
	 * background colours; with adjustment off, focus has no effect.
	 */
	private void setFontColor(boolean isFocused) {

		/**
		 * If mAdjustFontColorOnSelection is false, always set the selected color.
		 */
		if (mAdjustFontColorOnSelection) {
			if (isFocused) {
				mTitleText.setTextColor(TITLE_SELECTED_COLOR);
				mTitleText.setBackgroundColor(BG_SELECTED_COLOR);
			} else {
				mTitleText.setTextColor(TITLE_UNSELECTED_COLOR);
				mTitleText.setBackgroundColor(BG_UNSELECTED_COLOR);
			}
		} else {
			mTitleText.setTextColor(TITLE_SELECTED_COLOR);
			mTitleText.setBackgroundColor(BG_SELECTED_COLOR);
		}
		
	}
	
	/**
	 * Type 2 shows the play-video drawable and type 1 the play-audio drawable; any other value
	 * hides the icon.
	 */
	private void setAVIconVisibility(int type) {
		if (type == 2) {
			mAVIconView.setImageResource(R.drawable.icon_playvideo_selected);
			mAVIconView.setVisibility(VISIBLE);					
		} else if (type == 1){
			mAVIconView.setImageResource(R.drawable.icon_playaudio_selected);
			mAVIconView.setVisibility(VISIBLE);
		} else {
			mAVIconView.setVisibility(GONE);
		}
	}
	
	private void showSelectionBar(boolean isSelected) {
		if (mSelectionBar != null) {
			// Visibility changes only when the state differs, so repeated calls with the same
			// state do not restart the fade animation.
			if (isSelected && (mSelectionBar.getVisibility() != View.VISIBLE)) {
				mSelectionBar.setVisibility(View.VISIBLE);
				mSelectionBar.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));				
			} else if ((!isSelected) && (mSelectionBar.getVisibility() != View.GONE)) {
				mSelectionBar.setVisibility(View.GONE);
				mSelectionBar.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));				
			}
		}
	}
	

	public void setAdjustFontColorOnSelection(boolean adjust) {
		mAdjustFontColorOnSelection = adjust;
	}

	/**
	 * getContext() must be a BaseActivity or the cast throws. The selector is consulted only when
	 * the view is not flagged as a phone.
	 */
	public void setSelection(SelectionProvider selector, boolean isFocused) { 
		
		if (!mIsPhone) {
			boolean isSelected = selector.isSelected(mArticle);
			showSelectionBar(isSelected);
			setFontColor(isFocused);
			
		}
		
		boolean isActionSelected = ((BaseActivity)getContext()).getActionModeProvider().isSelected(mArticle);
		
		setActionModeSelection(isActionSelected);
		
	}

	public void setActionModeSelection(boolean isSelected) {
		// Uses View.setSelected, which updates the selected drawable state of this view and its
		// children.
		this.setSelected(isSelected);
	}
}
