/*
 * Arranges the category navigation inside the news pane: a ticker at the top, then either a
 * tablet-portrait category wrapper or a category list, an optional ad holder under the list, a
 * fade strip on the right edge in landscape, and a loading spinner spanning the whole view.
 * onMeasure chooses between the wrapper and the list by orientation and by the isTablet resource,
 * toggles their visibility, and shrinks the list by the ad and ticker heights. onLayout repeats
 * the same tests and places each child from its measured size, so both passes must agree on which
 * children are active.
 */
package bbc.mobile.news.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import bbc.mobile.news.R;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.util.GlobalSettings;

public class NewsFragmentView extends ViewGroup {

	private static final String TAG = NewsFragmentView.class.getSimpleName();

	private PortraitCategoryWrapper mPortraitView;
	private ListView mCategoryListView;
	private TickerView mTickerView;
	private View mAdViewHolder;
	private View mFadeView;
	private View mLoadingSpinner;
	/**
	 * The flag is read once from a bool resource; field initialisers run after the superclass
	 * constructor, so getResources() is available here.
	 */
	private boolean mIsTablet = getResources().getBoolean(R.bool.isTablet);

	public NewsFragmentView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NewsFragmentView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);

		this.setBackgroundColor(getResources().getColor(R.color.category_bg_phone));
	}

	@Override
	public void onFinishInflate() {

		mPortraitView = (PortraitCategoryWrapper) findViewById(R.id.homescreenPortraitView);
		mCategoryListView = (ListView) findViewById(R.id.homescreenCategoryListView);
		mTickerView = (TickerView) findViewById(R.id.ticker);
		mAdViewHolder = findViewById(R.id.bannerViewPlaceHolder);

		mFadeView = findViewById(R.id.homescreenVerticleFadeView);
		mLoadingSpinner = findViewById(R.id.loadingSpinner);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		int adHeight = 0;
		int tickerHeight = 0;

		final int orientation = getResources().getConfiguration().orientation;
		boolean isPortrait = (orientation == Configuration.ORIENTATION_PORTRAIT);
		
		// The ad holder is measured only for portrait phones in worldwide mode, and only while the
		// ticker is not GONE. AT_MOST lets the ad choose its own size within the view.
		if (isPortrait && !mIsTablet && GlobalSettings.isWorldWide()) {
			if (mAdViewHolder != null && mTickerView.getVisibility() != View.GONE) {
				mAdViewHolder.measure(MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.AT_MOST));
				
				adHeight = mAdViewHolder.getMeasuredHeight();
				int adWidth = mAdViewHolder.getMeasuredWidth();
				
				BBCLog.i(TAG, "adHolderWidth:" + adWidth + "  adHolderHeight" + adHeight);

			}
		}

		// The ticker is used only on phones, and its height is forced to the fixed value from its
		// layout params.
		if (!mIsTablet) {
			if (mTickerView != null && mTickerView.getVisibility() == View.VISIBLE) {
				// To force the ticker to be the actual size.
				int tickerHeightExpected = mTickerView.getLayoutParams().height;
				mTickerView.measure(MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(tickerHeightExpected, MeasureSpec.EXACTLY));
				tickerHeight = mTickerView.getMeasuredHeight();
			}
		}

		// On a tablet in portrait the wrapper fills the whole view, and the list is set to GONE.
		if (isPortrait && mIsTablet) {
			if (mPortraitView != null) {
				mPortraitView.setVisibility(View.VISIBLE);
				mPortraitView.measure(MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY));
			}
			if (mCategoryListView != null && mCategoryListView.getVisibility() == View.VISIBLE) { // Hide the category list view if needed.
				mCategoryListView.setVisibility(View.GONE);
			}
		} else {
			if (mPortraitView != null) {
				mPortraitView.setVisibility(View.GONE);
			}
			if (mCategoryListView != null) {
				mCategoryListView.setVisibility(View.VISIBLE);
				// Example: with a height of 800, an ad of 50 and a ticker of 40, the list is
				// measured at 710px.
				mCategoryListView.measure(MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(heightSpecSize - adHeight - tickerHeight, MeasureSpec.EXACTLY));
			}
		}

		if (mFadeView != null) {
			// The fade view needs a fixed pixel width in its layout params, because that width is
			// used as an exact size.
			mFadeView.measure(MeasureSpec.makeMeasureSpec(mFadeView.getLayoutParams().width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY));
		}

		if (mLoadingSpinner != null) {
			// The spinner is measured to cover the entire view.
			mLoadingSpinner.measure(MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY));
		}

		setMeasuredDimension(widthSpecSize, heightSpecSize);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int orientation = getResources().getConfiguration().orientation;
		boolean isPortrait = (orientation == Configuration.ORIENTATION_PORTRAIT);

		// This mirrors the condition in onMeasure, so the ad is laid out only when it was
		// measured.
		boolean layoutAdView = isPortrait && !mIsTablet && GlobalSettings.isWorldWide() && mAdViewHolder != null
				&& mTickerView.getVisibility() != View.GONE;
		int topOffset = 0;
		int bottomAdView = b;

		if (mTickerView != null) {
			if (!mIsTablet) {
				if (mTickerView.getVisibility() == View.VISIBLE) { // Only layout the ticker if it is visible.
					// In landscape the ticker is laid out with height 0, so topOffset stays 0 and
					// the list starts at the top.
					int height = isPortrait ? mTickerView.getMeasuredHeight() : 0;
					int width = mTickerView.getMeasuredWidth();
					mTickerView.layout(0, topOffset, width, height);
					topOffset += height;
				} 
			}
		}

		if (layoutAdView) {
			// The list's bottom is raised by the ad height, for example 800 - 50 = 750.
			bottomAdView = b - (mAdViewHolder.getMeasuredHeight());
		}

		if (isPortrait && mIsTablet) {
			if (mPortraitView != null) {
				mPortraitView.layout(0, topOffset, mPortraitView.getMeasuredWidth(), topOffset + mPortraitView.getMeasuredHeight());
				topOffset += mPortraitView.getMeasuredHeight();
			}

			if (mCategoryListView != null) {
				// The inactive view is placed in a 500x500 box at negative coordinates, outside
				// this view's bounds.
				mCategoryListView.layout(-1000, -1000, -500, -500);
			}

		} else {
			if (mCategoryListView != null) {
				mCategoryListView.layout(0, topOffset, mCategoryListView.getMeasuredWidth(), bottomAdView);
			}

			if (mPortraitView != null) {
				mPortraitView.layout(-1000, -1000, -500, -500);
			}
		}

		if (layoutAdView) {
			// Layout the adholder.
			mAdViewHolder.layout(0, mCategoryListView.getBottom(), r, b);
		}

		if (mFadeView != null) {
			if (!isPortrait) {
				mFadeView.setVisibility(View.VISIBLE);
				int width = mFadeView.getMeasuredWidth();
				int parentWidth = getWidth();
				// In landscape the strip is pinned to the right edge with its measured width; in
				// portrait it is only made INVISIBLE and is not repositioned.
				mFadeView.layout(parentWidth - width, 0, r, b);
			} else {
				mFadeView.setVisibility(View.INVISIBLE);
			}
		}

		if (mLoadingSpinner != null) {
			// The spinner covers the whole view at its current size.
			mLoadingSpinner.layout(0, 0, getWidth(), getHeight());
		}
	}
}
