/*
 * Shows a picture gallery as a grid of thumbnails and a full-screen pager, and switches between
 * them with a zoom animation from the tapped cell. Images either arrive as an ItemImage array in
 * the arguments or are loaded by ItemLoader from an asset URL; onLoadFinished stores them in
 * mImageModels and notifies both adapters, which read them through getAdapterCount and
 * getAdapterItem. The ViewFlipper shows the grid at child 0 and the pager at child 1, and that
 * index decides the title, the share link and how home is handled. Grid scrolling feeds a clamped
 * factor and a SampleFilter, which fade the title and set action bar transparency on the parent
 * PictureGalleryGridFragment. The animation, paging and scroll callbacks use views that
 * onViewCreated looks up, so they depend on it having run.
 */
package bbc.mobile.news.v3.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.loaders.ItemLoader;
import bbc.mobile.news.v3.loaders.ItemLoader.ItemLoaderResults;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.text.presentation.InArticleViewManager;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.view.PhotoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class PictureGalleryFragment extends BaseFragment implements
		LoaderCallbacks<ItemLoaderResults>, OnScrollListener,
		OnPageChangeListener, PhotoView.OnDrawCallback {

	/**
	 * Argument keys. EXTRA_POSITION is also a saved-state key, and onHomePressed reads it with a
	 * default of -1 to tell whether the fragment was built with an explicit start position.
	 */
	private static final String EXTRA_URL = "extraId";
	private static final String EXTRA_POSITION = "position";
	private static final String EXTRA_IMAGE_ASSETS = "assets";
	/**
	 * Duration in milliseconds shared by the zoom animation and the grid fade-out, so both finish
	 * together.
	 */
	private static final int ANIMATION_DURATION = 400;

	private String mId;
	private String mTitle;
	/**
	 * Page the pager opens on, taken from the arguments and overridden by saved state.
	 */
	private int mCurrentPosition = 0;
	/**
	 * Grid scroll offset from the previous onScroll, used to work out each scroll delta.
	 */
	private int mGridScrollY;
	private ViewPager mViewPager;
	private ViewFlipper mViewAnimator;
	private GridView mGridView;
	private ImageView mTransitionView;
	/**
	 * Columns per grid row; it is also the number of spacer cells at the start of the grid.
	 */
	private int mNumColumns;
	/**
	 * Pixels of scrolling over which the scroll factors move across their whole 0 to 1 range.
	 */
	private float mGridScrollFactorDistance;
	/**
	 * Averages the last 16 scroll deltas, and the sign of that average decides action bar
	 * transparency.
	 */
	private final SampleFilter sampleFilter = new SampleFilter(16);
	private TextView mTextViewTitle;
	private TextView mTextViewSubtitle;
	/**
	 * Set when the zoom or fade starts and cleared when the fade ends; while set, grid clicks and
	 * home presses are ignored.
	 */
	private boolean mAnimating = false;
	private ItemContent mItem;
	private ItemImage[] mImageModels;
	private String mItemStoryHeadline;
	private float mGridScrollEffectFactorTweaked;
	/**
	 * Scroll factor clamped to 0..1 that drives the title and subtitle slide and fade.
	 */
	private float mGridScrollEffectFactorUntweaked;

	@Override
	public void updateActionBarTitle() {
		super.updateActionBarTitle();
		// The share intent is rebuilt with every title update so a shared link follows the page
		// currently shown.
		updateShareIntent();
	}

	@Override
	public String getTitle() {
		ActionBar actionBar = ((AppCompatActivity) getActivity())
				.getSupportActionBar();
		if (actionBar != null) {
			String title;
			// Child 1 is the pager, so the title shows a 1-based page count; with the third of
			// five pages current, the values 3 and 5 go into the pgl_count format.
			if (mViewAnimator != null && mViewAnimator.getDisplayedChild() == 1) {
				title = String.format(Locale.UK,
						getString(R.string.pgl_count),
						mViewPager.getCurrentItem() + 1, mViewPager.getAdapter()
								.getCount());
				actionBar.setIcon(R.drawable.ic_action_tiles_small);
				actionBar.setDisplayShowHomeEnabled(true);
			} else {
				// On the grid the title comes from the parent fragment's "title" argument.
				title = getParentFragment().getArguments().getString("title");
				actionBar.setDisplayShowHomeEnabled(false);
			}
			mTitle = title;
		}
		// With no action bar the last cached title is returned, which is null if none was ever
		// set.
		return mTitle;
	}

	/**
	 * Gallery loaded by URL; no position is stored, so onCreate reads 0 and onHomePressed reads
	 * -1.
	 */
	public static PictureGalleryFragment newInstance(String assetUrl) {
		PictureGalleryFragment f = new PictureGalleryFragment();
		Bundle args = new Bundle();
		args.putString(EXTRA_URL, assetUrl);
		f.setArguments(args);
		return f;
	}

	/**
	 * Gallery from images already at hand; onViewCreated opens the pager straight away at
	 * initialPosition.
	 */
	public static PictureGalleryFragment newInstance(ItemImage[] images,
			int initialPosition) {
		PictureGalleryFragment f = new PictureGalleryFragment();
		Bundle args = new Bundle();
		args.putSerializable(EXTRA_IMAGE_ASSETS, images);
		args.putInt(EXTRA_POSITION, initialPosition);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		mId = arguments.getString(EXTRA_URL);
		// The serializable is read as Object[] and copied into a new ItemImage[] of the same
		// length, so the field always holds a correctly typed array.
		Object[] obj = (Object[]) arguments.getSerializable(EXTRA_IMAGE_ASSETS);
		if (obj != null) {
			mImageModels = Arrays.copyOf(obj, obj.length, ItemImage[].class);
		}
		mCurrentPosition = arguments.getInt(EXTRA_POSITION);
		// Saved state wins over the arguments, keeping images and a position that were loaded or
		// reached before recreation.
		if (savedInstanceState != null) {
			mItem = (ItemContent) savedInstanceState.getSerializable("item");
			obj = (Object[]) savedInstanceState.getSerializable("mItemImages");
			if (obj != null) {
				mImageModels = Arrays.copyOf(obj, obj.length,
						ItemImage[].class);
			}
			mItemStoryHeadline = savedInstanceState
					.getString("ItemStoryHeadline");
			mCurrentPosition = savedInstanceState.getInt(EXTRA_POSITION);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup p = (ViewGroup) super.onCreateView(inflater, container,
				savedInstanceState);
		// The gallery layout is added inside the animator from BaseFragment, and the base view is
		// what this returns.
		getAnimator()
				.addView(
						inflater.inflate(R.layout.fragment_picture_gallery,
								container, false));
		return p;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Flipper page and pager item are saved for onViewCreated; EXTRA_POSITION is written too
		// so onCreate restores the current page.
		if (mViewAnimator != null) {
			outState.putInt("currentViewFlipperPage",
					mViewAnimator.getDisplayedChild());
		}
		if (mViewPager != null) {
			outState.putInt("currentViewPagerItem", mViewPager.getCurrentItem());
		}

		outState.putSerializable("mItemImages", mImageModels);
		outState.putString("ItemStoryHeadline", mItemStoryHeadline);
		if (mViewPager != null) {
			outState.putInt(EXTRA_POSITION, mViewPager.getCurrentItem());
		}
		outState.putSerializable("item", mItem);
	}

	/**
	 * Shows the grid when grid is true and the pager otherwise, hides the zoom overlay, and
	 * re-enables the grid that the fade-out disabled.
	 */
	private void setCurrentView(boolean grid) {
		mTransitionView.setVisibility(View.INVISIBLE);
		mViewAnimator.setDisplayedChild(grid ? 0 : 1);
		updateActionBarTitle();
		if (grid) {
			updateActionBarTransparency();
			mGridView.setEnabled(true);
		}
	}

	/**
	 * Zooms a copy of the tapped thumbnail from its cell to where the pager would show it, fading
	 * the grid out meanwhile, then flips to the pager.
	 */
	private void animateFromGridToViewPager(ImageView gridCell,
			final int position) {
		if (mAnimating) {
			return;
		}
		CommonManager.get()
				.getAnalyticsManager()
				.sendClickAction("fullscreen-image",
						Echo.AnalyticsEventsHelper.emptyLabelMap());

		// The pager is moved to the page first, so it is already on the right image when the
		// flipper switches to it.
		mViewPager.setCurrentItem(position, false);
		mViewPager.setSaveEnabled(false);
		final Drawable image = gridCell.getDrawable();

		// without a grid image there is nothing to animate, so go straight
		// to the full screen view at the specified position
		if (image == null) {
			setCurrentView(false);
			return;
		}

		mTransitionView.setImageDrawable(image);

		// Side of the square cell's content area, excluding horizontal padding.
		float squareSize = gridCell.getWidth()
				- (gridCell.getPaddingLeft() + gridCell.getPaddingRight());
		float imageWidth = image.getIntrinsicWidth();
		float imageHeight = image.getIntrinsicHeight();
		float imageAspect = imageWidth / imageHeight;

		// Size of the image when centre-cropped into the square, with the short side equal to the
		// square; a 400x200 image in a 100 square gives 200x100.
		PointF sizeShrunk = new PointF(squareSize, squareSize);
		if (imageWidth > imageHeight) {
			sizeShrunk.x = imageWidth / (imageHeight / squareSize);
		} else {
			sizeShrunk.y = imageHeight / (imageWidth / squareSize);
		}

		float imageViewWidth = mTransitionView.getWidth();
		float imageViewHeight = mTransitionView.getHeight();
		float imageViewAspect = imageViewWidth / imageViewHeight;

		// Size of the image when fitted inside the transition view; with a 1080x1920 view (aspect
		// 0.5625) and an image of aspect 2, it becomes 1080x540.
		PointF sizeFull = new PointF(imageViewWidth, imageViewHeight);
		if (imageAspect > imageViewAspect) {
			sizeFull.y = sizeFull.x / (imageWidth / imageHeight);
		} else {
			sizeFull.x = sizeFull.y * (imageWidth / imageHeight);
		}

		// The cell's position is made relative to the fragment's root view, because the
		// translation is measured from the transition view's own position.
		int[] locSquare = new int[2];
		gridCell.getLocationInWindow(locSquare);
		int[] locFrag = new int[2];
		getView().getLocationInWindow(locFrag);
		locSquare[0] -= locFrag[0];
		locSquare[1] -= locFrag[1];

		Rect shrunkRect = new Rect();
		shrunkRect.left = locSquare[0];
		shrunkRect.top = locSquare[1];
		shrunkRect.right = locSquare[0] + (int) sizeShrunk.x;
		shrunkRect.bottom = locSquare[1] + (int) sizeShrunk.y;

		// Shifts the crop back by half its overflow so it is centred on the cell; a 200 wide crop
		// in a 100 square moves 50 pixels left.
		if (imageWidth > imageHeight) {
			shrunkRect.offset(
					(int) ((sizeShrunk.x - squareSize) / 2) * -1, 0);
		} else {
			shrunkRect.offset(
					0,
					(int) ((sizeShrunk.y - squareSize) / 2) * -1);
		}

		// Rect the whole transition view would cover at the shrunk scale, centred on the cropped
		// image; its top-left is where the translation starts. With aspect 2 against 0.5625, a 200
		// wide crop gives a height of about 355.
		Rect shrunkImageViewRect = new Rect(shrunkRect);
		if (imageAspect > imageViewAspect) {
			int rectHeight = (int) (sizeShrunk.x / imageViewAspect);
			int centerY = (shrunkRect.top + shrunkRect.bottom) / 2;
			shrunkImageViewRect.bottom = centerY;
			shrunkImageViewRect.top = centerY;
			shrunkImageViewRect.top -= rectHeight / 2;
			shrunkImageViewRect.bottom += rectHeight / 2;
		} else {
			int rectWidth = (int) (sizeShrunk.y * imageViewAspect);
			int centerX = (shrunkRect.left + shrunkRect.right) / 2;
			shrunkImageViewRect.right = centerX;
			shrunkImageViewRect.left = centerX;
			shrunkImageViewRect.left -= rectWidth / 2;
			shrunkImageViewRect.right += rectWidth / 2;
		}

		// true makes every child animation use the set's decelerate interpolator.
		AnimationSet anim = new AnimationSet(true);
		anim.setInterpolator(new DecelerateInterpolator());

		// Starts at the shrunk-to-full ratio on each axis and ends at 1; in the example above that
		// is 200/1080 and 100/540, both about 0.185.
		float scaleX = sizeShrunk.x / sizeFull.x;
		ScaleAnimation scale = new ScaleAnimation(scaleX, 1.0f,
				sizeShrunk.y / sizeFull.y, 1.0f);
		anim.addAnimation(scale);

		// Moves from the shrunk rect's top-left to the view's resting place at 0,0.
		TranslateAnimation translate = new TranslateAnimation(
				shrunkImageViewRect.left, 0, shrunkImageViewRect.top, 0);
		anim.addAnimation(translate);

		anim.setDuration(ANIMATION_DURATION);

		anim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				mAnimating = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The zoom ends by flipping to the pager, which also hides the transition view.
				setCurrentView(false);
			}
		});
		mTransitionView.setVisibility(View.VISIBLE);
		mTransitionView.startAnimation(anim);

		// Fades the grid out over the same time; its end clears mAnimating, its start disables
		// grid clicks.
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(ANIMATION_DURATION);
		fadeOut.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				mAnimating = true;
				mGridView.setEnabled(false);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mAnimating = false;
			}
		});
		mViewAnimator.getChildAt(0).startAnimation(fadeOut);
	}

	/**
	 * When not immediate, the view first jumps to the opposite alpha and then animates to the
	 * target over 500 ms; when immediate, the target alpha is set directly.
	 */
	final void fadeView(View view, boolean visible, boolean immediate) {
		if (!immediate) {
			view.setAlpha(visible ? 0 : 1);
			view.animate().alpha(visible ? 1 : 0).setDuration(500).start();
		} else {
			view.setAlpha(visible ? 1 : 0);
		}
	}

	/**
	 * A modified {@link android.widget.GridView} that insets the scrollbar inside the
	 * {@link android.app.ActionBar}'s bounds by redirecting the {@link android.graphics.Canvas} such that
	 * when the view thinks it's drawing at x, y it's really drawing at x +
	 * scaled actionbar size.
	 */
	public static class GridViewWithInsetScrollbar extends GridView {
		/**
		 * Action bar height in pixels, left at 0 when the theme does not resolve the attribute.
		 */
		private int inset;
		public GridViewWithInsetScrollbar(Context context, AttributeSet attrs) {
			super(context, attrs);
			TypedValue tv = new TypedValue();
			if (context.getTheme().resolveAttribute(
					android.R.attr.actionBarSize, tv, true)) {
				inset = TypedValue.complexToDimensionPixelSize(tv.data,
						getResources().getDisplayMetrics());
			}
		}
		@Override
		public void draw(Canvas canvas) {
			// Save and restore undo the translate and scale that dispatchDraw leaves on the
			// canvas, so they only affect what super.draw paints after the children, such as
			// scrollbars.
			int saveCount = canvas.save();
			super.draw(canvas);
			canvas.restoreToCount(saveCount);
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			super.dispatchDraw(canvas);
			canvas.translate(0, inset);
			// Squeezes the full height into the part below the inset; with height 1000 and inset
			// 100 the scale is 0.9, so the drawing spans 100 to 1000.
			canvas.scale(1, ((float) (getHeight()-inset))/getHeight());
		}
	}

	/**
	 * A simple filter to reduce variance in sampled data.
	 */
	public static class SampleFilter {
		/**
		 * Circular buffer of the most recent samples; current is the slot to overwrite next.
		 */
		final int [] samples;
		int current;
		int runningTotal;

		public SampleFilter(int numSamples) {
			samples = new int[numSamples];
		}

		public int add(int sample) {
			// The oldest sample leaves the running total as the new one enters, so the total never
			// needs recomputing.
			runningTotal -= samples[current];
			runningTotal += sample;
			samples[current] = sample;
			current = (current + 1) % samples.length;
			// Integer average over the full buffer length, with unfilled slots counting as zero;
			// the first add(32) on a 16-slot filter returns 2.
			return runningTotal / samples.length;
		}

		public int get() {
			return runningTotal / samples.length;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mNumColumns = getActivity().getResources().getInteger(
				R.integer.photo_grid_num_columns);

		mViewAnimator = (ViewFlipper) view.findViewById(R.id.viewAnimator);

		mGridView = (GridView) view.findViewById(R.id.grid);

		mGridView.setAdapter(mGridAdapter);
		mGridView.setOnScrollListener(this);

		mGridScrollFactorDistance = getResources().getDimensionPixelSize(
				R.dimen.photo_gallery_scroll_factor_distance);

		mGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position,
					long id) {
				if (!mAnimating) {
					// The item id is used, which is the image index after the spacer cells, not
					// the grid position.
					animateFromGridToViewPager((ImageView) view, (int) id);
				}
			}
		});

		mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setAdapter(mPagerAdapter);

		mTextViewTitle = (TextView) view.findViewById(R.id.title);
		mTextViewTitle.setText(getParentFragment().getArguments().getString("headline"));
		mTextViewSubtitle = (TextView) view.findViewById(R.id.subtitle);
		mTextViewSubtitle.setText(getParentFragment().getArguments().getString("subheadline"));
		mTransitionView = (ImageView) view.findViewById(R.id.transitionView);

		// Hides the loading indicator when the grid already holds at least one image beyond the
		// spacer row.
		if (mGridAdapter.getCount() > mNumColumns) {
			view.findViewById(R.id.loading).setVisibility(View.GONE);
		}

		// Restores the page shown before recreation, falling back to the starting position for the
		// pager.
		if (savedInstanceState != null) {
			mViewAnimator.setDisplayedChild(savedInstanceState.getInt(
					"currentViewFlipperPage", 0));
			int pos = savedInstanceState.getInt("currentViewPagerItem",
					mCurrentPosition);

			mViewPager.setCurrentItem(pos, false);
		} else {
			mViewPager.setCurrentItem(mCurrentPosition, false);
		}

		showLoading();
		showContent(R.id.picture_gallery_content);
		// Images passed in open directly in the pager, but only on first creation so a restored
		// grid stays shown.
		if (mImageModels != null && savedInstanceState == null) {
			setCurrentView(false);
		}

		// The loader runs only for a URL; when images are already present it is started only if it
		// does not exist yet, so an existing loader is kept.
		if (mId != null) {
			if (mImageModels == null) {
				// this loader will set the mItem member variable for us to use
				// on the next loader callback
				getLoaderManager().initLoader(0, Bundle.EMPTY,
						PictureGalleryFragment.this);
			} else {
				Loader<ItemLoaderResults> galleryLoader = getLoaderManager().getLoader(0);
				if (galleryLoader == null) {
					getLoaderManager().initLoader(0, Bundle.EMPTY,
							PictureGalleryFragment.this);
				}
			}
		}

		updateActionBarTitle();
	}

	final void showChrome() {
		showActionBar();
		// The system UI visibility flag also records whether chrome is shown; page clicks and
		// onDrawn read it back.
		getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		fadeChrome(true);
	}

	final void hideChrome() {
		hideActionBar();
		getView()
				.setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LOW_PROFILE);
		fadeChrome(false);
	}

	/**
	 * Fades the captions of the pager pages currently attached, plus the action bar gradient if
	 * the layout has one.
	 */
	private void fadeChrome(boolean visible) {
		for (int i = 0; i < mViewPager.getChildCount(); i++) {
			View caption = mViewPager.getChildAt(i).findViewById(R.id.caption);
			if (caption != null) {
				fadeView(caption, visible, false);
			}
		}

		View gradient = getView().findViewById(R.id.ab_gradient);
		if (gradient != null) {
			fadeView(gradient, visible, false);
		}
	}

	/**
	 * Returns true when the press is consumed: always while animating, and when returning from the
	 * pager to the grid.
	 */
	public boolean onHomePressed() {
		if (mAnimating) {
			return true;
		} else {
			// user is paging through the full screen images and has pressed
			// the home button; jump back to the grid of images
			fadeChrome(true);
			showChrome();
			if (mViewAnimator.getDisplayedChild() == 1
					&& getArguments().getInt(EXTRA_POSITION, -1) == -1) {
				// We have come from a thumbnail gallery
				setCurrentView(true);
				return true;
			}
			// the user didn't go to the full-screen view from thumbnails
			// shown on the article, so fall through to default functionality
			return false;
		}
	}

	@Override
	public Loader<ItemLoaderResults> onCreateLoader(int id, Bundle args) {
		// args carries the "full_refresh" flag when the load comes from refresh().
		return new ItemLoader(getActivity(), args, mId);
	}

	@Override
	public void onLoadFinished(Loader<ItemLoaderResults> loader,
			ItemLoaderResults data) {

		// Success path; any exception while applying the result shows the error state instead.
		if ((data != null) && (data.results != null)) {
			try {
				mItem = data.results;
				potentiallyReportPageView(mItem);

				final List<ItemImage> pictureImages = mItem
						.getPictureGalleryImages();
				// Replaces the images with the loaded gallery before both adapters are notified.
				mImageModels = pictureImages.toArray(new ItemImage[pictureImages
						.size()]);

				getView().findViewById(R.id.loading).setVisibility(View.GONE);

				mItemStoryHeadline = mItem.getName();
				notifyDataSetChanged();
				if (getUserVisibleHint()) { // we've been shown so make sure we
					// share at least the article url
					updateShareIntent();
				}

				showContent(R.id.picture_gallery_content);
			} catch (Exception e) {
				BBCLog.e(TAG, "Failure loading gallery", e);
				showError(R.string.pgl_fail);
			}

		} else if (data != null && data.error != null) {
			// log the error
			BBCLog.e(PictureGalleryFragment.TAG, "Failure loading gallery",
					data.error);

			// if there isn't already an article, show the error full-screen
			// if there is an article, silently fail
			if (mItem == null) {
				showError(R.string.pgl_fail);
			}
		}
		// Called on every path, including null data, so a refresh indicator never stays on.
		stopRefreshing();
	}

	@Override
	public void onLoaderReset(Loader<ItemLoaderResults> loader) {
	}

	@Override
	public void onResume() {
		super.onResume();

        potentiallyReportPageView(mItem);
	}

	/**
	 * Shared by both adapters; the grid adds its spacer cells on top of this count.
	 */
	final int getAdapterCount() {
		return mImageModels != null ? mImageModels.length : 0;
	}

	final Object getAdapterItem(int position) {
		return mImageModels != null ? mImageModels[position] : null;
	}

	private void notifyDataSetChanged() {
		mPagerAdapter.notifyDataSetChanged();
		mGridAdapter.notifyDataSetChanged();
	}

	/**
	 * The first mNumColumns positions are spacers one action bar tall, so the first image row
	 * starts below the action bar. With 3 columns and 5 images the count is 8, and position 3 maps
	 * to image 0 with id 0.
	 */
	private final BaseAdapter mGridAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return getAdapterCount() + mNumColumns;
		}

		@Override
		public Object getItem(int i) {
			return i < mNumColumns ? null : getAdapterItem(i - mNumColumns);
		}

		@Override
		public long getItemId(int i) {
			return i < mNumColumns ? -1 : i - mNumColumns;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewgroup) {
			FragmentActivity a = getActivity();

			Object item = getItem(i);

			View ret;
			if (item == null) {
				// A new plain spacer view is built each time, 1 pixel wide and as tall as the
				// theme's action bar size.
				ret = new View(a);

				Resources.Theme theme = a.getTheme();
				TypedArray ta = theme.obtainStyledAttributes(
						new int[] { android.R.attr.actionBarSize});
				int actionBarSizePx = (int) ta.getDimension(0, 0);
				ta.recycle();
				ret.setLayoutParams(new GridView.LayoutParams(1, actionBarSizePx));
			} else {
				// A recycled view is reused only when it is a SquareImageView, since a spacer
				// cannot show an image.
				SquareImageView grid = (SquareImageView)
					(view instanceof SquareImageView ? view : null);

				if (grid == null) {
					grid = new SquareImageView();
				}
				// String items are loaded by URL; ItemImage items also get an accessible
				// description from their alt text.
				if (item instanceof String) {
					final String imageUrl = (String) item;
					grid.setImageUrl(imageUrl);
				} else {
					ItemImage model = (ItemImage) item;
					grid.setItemImage(model);
					grid.setContentDescription(getString(R.string.image) + " " + model.getAltText() + ", " +
					                           getString(R.string.click_to_expand));
				}
				ret = grid;
			}

			return ret;
		}

	};

	/**
	 * Each page's view is its own key object, so isViewFromObject compares by identity.
	 */
	private final PagerAdapter mPagerAdapter = new PagerAdapter() {

		@Override
		public int getCount() {
			return getAdapterCount();
		}

		public Object getItem(int i) {
			return getAdapterItem(i);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup viewgroup, int i) {
			Object obj = getItem(i);

			String loadUrl = null;
			boolean isThumbnail = true;
			String caption = null;
			String copyRight = null;
			if (obj instanceof String) {
				loadUrl = (String) obj;
			} else if (obj instanceof ItemImage) {
				ItemImage model = (ItemImage) obj;
				// With no full-size URL the image id is loaded instead, flagged as a thumbnail.
				if (model.getFullUrl() == null) {
					loadUrl = model.getId();
					isThumbnail = true;
				} else {
					loadUrl = model.getFullUrl();
					isThumbnail = false;
				}
				caption = model.getCaption() ;
				copyRight = model.getCopyrightHolder();
			}

			View view = LayoutInflater.from(viewgroup.getContext()).inflate(
					R.layout.layout_gallery_view, viewgroup, false);

            TextView tv = (TextView) view.findViewById(R.id.caption);
			PhotoView photoView = (PhotoView) view.findViewById(R.id.imagev);
            photoView.setImageBitmapUrl(loadUrl, isThumbnail);
            photoView.enableImageTransforms(true);
            photoView.setOnDrawCallback(PictureGalleryFragment.this);
            if (caption != null) {
				tv.setText(caption);
			} else {
				tv.setVisibility(View.GONE);
			}

            // While the chrome is hidden, new captions start out hidden too
            if (getView().getSystemUiVisibility() != View.SYSTEM_UI_FLAG_VISIBLE) {
                fadeView(tv, false, true);
            }

			// The page is tagged with its URL, and on Lollipop and later the same URL becomes the
			// shared-element transition name.
			view.setTag(loadUrl);
			viewgroup.addView(view);
			if (InArticleViewManager.isCopyrightValid(copyRight)) {
				photoView.setCopyrightText(copyRight);
			}
			// Tapping an image toggles chrome according to the current system UI flag.
			photoView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (getView() != null) {
						if (getView().getSystemUiVisibility() == View.SYSTEM_UI_FLAG_VISIBLE) {
							hideChrome();
						} else {
							showChrome();
						}
					}
				}
			});
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				photoView.setTransitionName(loadUrl);
			}
			return view;
		}

		@Override
		public void destroyItem(ViewGroup viewgroup, int i, Object object) {
			viewgroup.removeView((View) object);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			// Action bar transparency is reset from the grid's scroll filter whenever the pager
			// settles on a primary page, and that page's PhotoView is redrawn.
			updateActionBarTransparency();
			if (object != null) {
				View view = (View) object;
				PhotoView photoView = (PhotoView) view.findViewById(R.id.imagev);
				photoView.invalidate();
			}
		}
	};

	private class SquareImageView extends BBCNewsImageView {

		public SquareImageView() {
			super(getActivity());
			setScaleType(ScaleType.CENTER_CROP);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Width of one column: the grid's inner width minus the gaps, split evenly; 1080
			// pixels, 3 columns and an 8 pixel spacing give (1080 - 16) / 3 = 354. Height equals
			// width, so cells are square.
			int width = mGridView.getMeasuredWidth();
			width -= mGridView.getPaddingLeft() + mGridView.getPaddingRight();
			int columnWidth = (width - (mNumColumns - 1) * mGridView.getResources().getDimensionPixelSize(R.dimen.photo_gallery_grid_item_spacing))
					/ mNumColumns;
			setMeasuredDimension(columnWidth, columnWidth);
			updateHref();
		}

		// Always offer this view itself as focusable as well
		@Override
		public void addFocusables(ArrayList<View> views, int direction,
				int focusableMode) {
			super.addFocusables(views, direction, focusableMode);
			views.add(this);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		if (mGridView.getChildCount() > 0) {
			final View firstChild = mGridView.getChildAt(0);

			// Estimates the total scroll from the first visible child's offset plus the rows above
			// it.
			int scrollY = -firstChild.getTop();
			// The top header is only visible when the first visible row is 0
			int firstVisibleRow = firstVisibleItem / mNumColumns;
			// Row 0 is the spacer row, one action bar tall, so once it has left the screen it
			// counts as that height and is dropped from the row count. With 3 columns and
			// firstVisibleItem 9 that is the action bar height plus 2 cell heights.
			if (firstVisibleRow > 0) {
				scrollY += ((AppCompatActivity) getActivity())
						.getSupportActionBar().getHeight();
				firstVisibleRow--;
			}

			// Add the height of the row(s) that have been scrolled off the top
			scrollY += firstChild.getHeight() * firstVisibleRow;

			// Check if we scrolled the header
			final int deltaY = scrollY - mGridScrollY;
			if (deltaY != 0) {
				mGridScrollY = scrollY;

				// Moves the factor by delta over the factor distance and clamps it to 0..1; with a
				// distance of 200, a 50 pixel scroll adds 0.25.
				mGridScrollEffectFactorUntweaked += ((float) deltaY / (float) mGridScrollFactorDistance);
				if (mGridScrollEffectFactorUntweaked < 0) {
					mGridScrollEffectFactorUntweaked = 0;
				}
				if (mGridScrollEffectFactorUntweaked > 1) {
					mGridScrollEffectFactorUntweaked = 1;
				}

				// Make it more sensitive when scrolling up for a better user
				// experience
				int deltaYEffective = deltaY < 0 ? (int) ((float) deltaY * 2.5f)
						: deltaY;

				mGridScrollEffectFactorTweaked += ((float) deltaYEffective / (float) mGridScrollFactorDistance);
				if (mGridScrollEffectFactorTweaked < 0) {
					mGridScrollEffectFactorTweaked = 0;
				}
				if (mGridScrollEffectFactorTweaked > 1) {
					mGridScrollEffectFactorTweaked = 1;
				}

				// The filter receives the amplified delta, so upward scrolls outweigh downward
				// ones when the sign is averaged.
				sampleFilter.add(deltaYEffective);
				updateActionBarTransparency();

				// As the factor reaches 1, title and subtitle slide down by half their combined
				// height and fade to fully transparent.
				final int titleOverlayHeightPixels = (mTextViewTitle.getHeight() + mTextViewSubtitle.getHeight()) / 2;

				mTextViewTitle.setTranslationY(mGridScrollEffectFactorUntweaked
						* titleOverlayHeightPixels);
				mTextViewTitle.setAlpha(1 - mGridScrollEffectFactorUntweaked);

				mTextViewSubtitle
						.setTranslationY(mGridScrollEffectFactorUntweaked
								* titleOverlayHeightPixels);
				mTextViewSubtitle
						.setAlpha(1 - mGridScrollEffectFactorUntweaked);
			}
		}
	}

	/**
	 * Transparent while the recent average delta is positive, meaning the grid has mostly been
	 * scrolled down.
	 */
	final void updateActionBarTransparency() {
		((PictureGalleryGridFragment) getParentFragment())
				.setActionBarBackgroundTransparent(sampleFilter.get() > 0);
	}

	/**
	 * Nothing is shared until content has loaded; on the pager the link gets a 1-based page
	 * anchor, so item 2 gives url#3.
	 */
	private void updateShareIntent() {
		if (mItem == null) {
			return;
		}

		Intent sendIntent = new Intent();
		sendIntent.setType("text/plain");
		sendIntent.setAction(Intent.ACTION_SEND);
		String assetUri = mItem.getShareUrl();
		if (mViewAnimator.getDisplayedChild() > 0) {
			int index = mViewPager.getCurrentItem() + 1;
			assetUri = assetUri + "#" + index;
		}
		sendIntent.putExtra(Intent.EXTRA_TEXT, mItemStoryHeadline + " - "
				+ assetUri);
		((PictureGalleryGridFragment) getParentFragment())
				.updateShareIntent(sendIntent);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes give the base class another chance to report a page view for the
        // loaded item.
        potentiallyReportPageView(mItem);
	}

	// ----------------------------------------------------------------------------
	// ViewPager Events

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		updateActionBarTitle();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Settling follows a released swipe, so one swipe action is reported per fling.
		if (state == ViewPager.SCROLL_STATE_SETTLING) {
			CommonManager.get().getAnalyticsManager().sendSwipeAction("gallery");
		}
	}

	@Override
	public void onDrawn(RectF mTranslateRect) {
		// Only while chrome is visible: the action bar turns transparent when the drawn image's
		// top edge is above the action bar's bottom.
		if (getView().getSystemUiVisibility() == View.SYSTEM_UI_FLAG_VISIBLE) {
			PictureGalleryGridFragment activity = (PictureGalleryGridFragment) getParentFragment();
			activity.setActionBarBackgroundTransparent(
					mTranslateRect.top < ((AppCompatActivity) activity.getActivity()).getSupportActionBar().getHeight());
		}
	}

	/**
	 * Drag analytics are sent only when content was already shown; mItem is cleared so a failed
	 * reload shows the full error, and the loader restarts with the full_refresh flag.
	 */
	@Override
	public void refresh() {
		super.refresh();
		if (mItem != null) {
			CommonManager.get().getAnalyticsManager().sendDragAction();
		}
		mItem = null;
		Bundle bundle = new Bundle();
		bundle.putBoolean("full_refresh", true);
		getLoaderManager().restartLoader(0, bundle, PictureGalleryFragment.this);
		showLoading();
	}

	@Override
	public boolean canScrollVertically(int i) {
		return true;
	}
}
