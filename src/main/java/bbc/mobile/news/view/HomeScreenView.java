/*
 * Arranges a news pane and an article container, plus a vertical fade strip, stacked vertically in
 * portrait and side by side in landscape. onMeasure sizes the children for the current
 * orientation, and onLayout places them from those measured sizes, so layout relies on the measure
 * pass that came before it. The news pane is found by id on each pass, while the other two views
 * are cached at inflation.
 */
package bbc.mobile.news.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.R;
import bbc.mobile.news.helper.BBCLog;

public class HomeScreenView extends ViewGroup {

	private static final String TAG = "HomeScreenView";
	private View mArticleContainerView;
	private View mVerticleFadeView;

	/**
	 * The height of the news in portrait in "dp" units.
	 */
	public static final int PORTRAIT_NEWS_HEIGHT_DP = 200;

	/**
	 * The ratio of the article to category columns in landscape.
	 */
	public static final float LANDSCAPE_COLUMNS_RATIO = 1.0625f;

	public HomeScreenView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeScreenView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
	}

	@Override
	public void onFinishInflate() {
		BBCLog.i(TAG, "onFinishInflate()");
		mVerticleFadeView = findViewById(R.id.homescreenVerticleFadeView);
		mArticleContainerView = findViewById(R.id.homescreenArticleContainer);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Orientation comes from the resource configuration, not from the spec sizes, so a nearly
		// square window still follows the configuration.
		final int orientation = getResources().getConfiguration().orientation;
		boolean isPortrait = (orientation == Configuration.ORIENTATION_PORTRAIT);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		NewsFragmentView newsView = getNewsFragmentView();

		BBCLog.i(TAG, "onMeasure widthSpecSize:" + widthSpecSize + " heightSpecSize:" + heightSpecSize);
		// Example: 200dp at density 2.0 gives 400px.
		int newsHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PORTRAIT_NEWS_HEIGHT_DP, metrics);

		if (mArticleContainerView != null) {
			if (isPortrait) {
				// In portrait the container gets the height left under the news pane, for example
				// 1000 - 400 = 600px.
				mArticleContainerView.measure(MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(heightSpecSize - newsHeight, MeasureSpec.EXACTLY));

			} else {
				// The integer division drops an odd pixel before the ratio is applied, and the
				// cast back to int truncates the result.
				int width = (widthSpecSize) / 2;
				float newWidth = width * LANDSCAPE_COLUMNS_RATIO;
				mArticleContainerView.measure(MeasureSpec.makeMeasureSpec((int) newWidth, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY));

			}
		}

		if (newsView != null) {
			if (isPortrait) {
				newsView.measure(MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(newsHeight, MeasureSpec.EXACTLY));
			} else {
				if (mArticleContainerView != null) {
					// The news pane takes whatever width the container did not, which is why the
					// container is measured first.
					newsView.measure(MeasureSpec.makeMeasureSpec(widthSpecSize - mArticleContainerView.getMeasuredWidth(), MeasureSpec.EXACTLY),
							MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY));
				} else {
					newsView.measure(MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY),
							MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY));
				}
			}
		}

		if (mVerticleFadeView != null) {
			LayoutParams layoutParams = mVerticleFadeView.getLayoutParams();
			// The fade view's layout params width is used directly as an exact size, so the layout
			// must give it a fixed pixel width.
			mVerticleFadeView.measure(MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY));
		}

		// This view always takes the full spec sizes, whatever the measure modes are.
		setMeasuredDimension(widthSpecSize, heightSpecSize);

	}


	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		final int orientation = getResources().getConfiguration().orientation;
		boolean isPortrait = (orientation == Configuration.ORIENTATION_PORTRAIT);

		int topOffset = 0;

		NewsFragmentView newsView = getNewsFragmentView();

		// Nothing is positioned unless both panes exist, and that includes the fade view.
		if (newsView != null && mArticleContainerView != null) {

			if (isPortrait) {
				// In portrait the news pane sits at the top, and the container starts at the
				// pane's measured height and runs to b.
				topOffset = newsView.getMeasuredHeight();
				newsView.layout(0, 0, newsView.getMeasuredWidth(), topOffset);
				mArticleContainerView.layout(0, topOffset, mArticleContainerView.getMeasuredWidth(), b);

			} else {
				newsView.layout(0, 0, newsView.getMeasuredWidth(), b);
				// In landscape the container starts at the news pane's right edge and fills the
				// rest up to r.
				mArticleContainerView.layout(newsView.getRight(), topOffset, r, b);
			}
			// layout the fade view; it is collapsed to nothing in portrait.
			if (mVerticleFadeView != null) {
				// These stay zero in portrait, which collapses the fade view to an empty rectangle
				// at the origin.
				int fadeViewLeft = 0;
				int fadeViewTop = 0;
				int fadeViewBottom = 0;
				int fadeViewRight = 0;

				if (!isPortrait) {
					// The strip overlaps the right edge of the news pane, ending exactly where the
					// container begins.
					fadeViewLeft = newsView.getRight() - mVerticleFadeView.getMeasuredWidth();
					fadeViewTop = t;
					fadeViewBottom = b;
					fadeViewRight = newsView.getRight();
				}

				mVerticleFadeView.layout(fadeViewLeft, fadeViewTop, fadeViewRight, fadeViewBottom);
			}
		}
	}

	private NewsFragmentView getNewsFragmentView() {
		return (NewsFragmentView) findViewById(R.id.homescreenNewsFragmentView);
	}
}
