/*
 * Places RecyclerView children at rectangles already computed by a LayoutResult instead of
 * measuring them itself. A scroll window rect in layout coordinates marks the visible part.
 * Scrolling moves it and reruns onLayoutChildren, which walks the layoutables in order, treats
 * each index as the adapter position, attaches views for rects meeting a window grown by half its
 * height, moves existing ones and scraps the rest. After a restore, the next setLayoutResult
 * scrolls to the saved top item by id, and viewIdToView turns a layout id into a view.
 */
package bbc.mobile.news.v3.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.widget.AvCarouselView;
import bbc.mobile.news.v3.widget.ImageBanner;
import bbc.mobile.news.v3.widget.ItemHeaderLayout;
import bbc.mobile.news.v3.view.ItemLayout;
import bbc.mobile.news.v3.widget.MostPopularLayout;
import bbc.mobile.news.v3.widget.MostPopularTabSwitcherLayout;
import bbc.mobile.news.v3.widget.SportPromo;
import bbc.mobile.news.v3.widget.TextLinkHeaderLayout;
import bbc.mobile.news.v3.widget.TextLinkLayout;

public class LayoutEngineLayoutManager extends RecyclerView.LayoutManager
{
	private static final String TAG = LayoutEngineLayoutManager.class.getSimpleName();
	
	/**
	 * Visible region in layout coordinates; its top is the scroll offset, and a width of 0 means
	 * onLayoutChildren still has to size it from the view. Every assignment here keeps its left at
	 * 0.
	 */
	private final Rect mScrollWindow = new Rect();
	/**
	 * The scroll window grown by half its height above and below; a view stays attached while its
	 * rect meets it.
	 */
	private final Rect mRecycleWindow = new Rect();

	private LayoutResult mLayoutResult;

	/**
	 * Id of the first layoutable, in list order, that met the recycle window in the latest layout
	 * pass; saved with state and matched after a restore.
	 */
	private int mTopItemId;
	/**
	 * Set by onRestoreInstanceState and cleared by the next setLayoutResult, whether or not the
	 * saved id is found.
	 */
	private boolean mOffsetToTopItem = false;

	private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

	/**
	 * Highest adapter position that has slid in; -1 means none yet. Only positions above it
	 * animate, so items scrolled back into view appear without moving.
	 */
	private int mTopAnimatedItem = -1;

	private final boolean mAnimate;

	/**
	 * When true, the next onLayoutChildren detaches all children before placing views, so views
	 * bound to an old layout are not reused in place.
	 */
	private boolean mScrapViews = false;

	public LayoutEngineLayoutManager()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			mInterpolator = new PathInterpolator(0.4f, 0f, 1f, 1f);
		}
		mAnimate = BBCNewsApp.get().canAnimateIndexes();
	}

	public void setLayoutResult(LayoutResult pLayoutResult)
	{
		mLayoutResult = pLayoutResult;
		mScrapViews = true;

		// After a restore, the window is reset to zero size at the saved item's top so that
		// onLayoutChildren resizes it there. A top under 100 snaps to 0: an item at 80 shows from
		// the start, while one at 350 puts the window top at 350.
		if(mLayoutResult != null && mOffsetToTopItem)
		{
			for(Layoutable layoutable : mLayoutResult.getLayoutables())
			{
				if(layoutable.getId() == mTopItemId)
				{
					mScrollWindow.set(0,0,0,0);
					int top = layoutable.getViewRect().top;
					if(top < 100)
					{
						top = 0;
					}
					mScrollWindow.offsetTo(0, top);
					mOffsetToTopItem = false;
					break;
				}
			}
			mOffsetToTopItem = false;
		}
	}

	@Override
	public void onItemsChanged(RecyclerView recyclerView)
	{
		mScrapViews = true;
		super.onItemsChanged(recyclerView);
	}

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams()
	{
		return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler pRecycler, RecyclerView.State pState)
	{
		if(mScrollWindow.width() == 0)
		{
			mScrollWindow.set(0, mScrollWindow.top, getWidth(), mScrollWindow.top + getHeight());
		}

		// Pulls the window up when it runs past the content. With height 800, content 1000, no
		// padding and a window from 500 to 1300, the bottom becomes 1000 and the top 200, never
		// below 0.
		if(mLayoutResult != null && mScrollWindow.bottom > mLayoutResult.getHeight() + getPaddingTop())
		{
			mScrollWindow.bottom = mLayoutResult.getHeight() + getPaddingTop();
			mScrollWindow.top = Math.max(mScrollWindow.bottom - getHeight(), 0);
		}

		mRecycleWindow.set(mScrollWindow);
		// A window from 1000 to 2000 becomes 500 to 2500, so views just off screen stay attached
		// during small scrolls.
		mRecycleWindow.inset(0, -(mRecycleWindow.height() / 2)); //grow to debounce recycling of views

		//probably called after a datasetChange, so we want to scrap all existing views and replace with new layoutables
		if(mScrapViews)
		{
			mScrapViews = false;
			detachAndScrapAttachedViews(pRecycler);
		}

		if (mLayoutResult != null)
		{
			int position = 0;
			boolean topItemSet = false;

			// position counts every layoutable, visible or not, so it stays equal to the adapter
			// position of the same index.
			for (final Layoutable layoutable : mLayoutResult.getLayoutables())
			{
				final Rect layoutableRect = layoutable.getViewRect();
				boolean positionFound = false;

				/* Do we have a view already for the current indexes layoutable? */
				for (int x=0;x<getChildCount();x++)
				{
					View child = getChildAt(x);
					Layoutable childLayoutable = (Layoutable)child.getTag(R.id.tag_layoutable);

					if(childLayoutable == layoutable)
					{
						if(!topItemSet && Rect.intersects(layoutableRect, mRecycleWindow))
						{
							topItemSet = true;
							mTopItemId = layoutable.getId();
						}
						positionFound = true;
						if (!Rect.intersects(layoutableRect, mRecycleWindow))
						{
							//if the view is no longer on the screen, scrap it ready for reuse
							detachAndScrapView(child, pRecycler);
						}
						else
						{
							//if it has shifted due to possible layout changes then reposition
							int posTop = layoutableRect.top - mScrollWindow.top + getPaddingTop();

							// posTop is the rect's top in screen coordinates; for example, rect
							// top 1200, window top 1000 and padding 16 give 216. The child is
							// shifted by the difference.
							if (posTop != child.getTop())
							{
								int delta = posTop - child.getTop();
								child.offsetTopAndBottom(delta);
							}

							measureChild(child);
							layoutChild(child);
						}
					}
				}
				// A missing view is fetched only if its rect meets the recycle window; the first
				// such layoutable becomes the top item when no attached child has already set it.
				if (!positionFound)
				{
					//if this item is visible and we don't have a view for it in our child list, then get one
					if (Rect.intersects(layoutableRect, mRecycleWindow))
					{
						if(!topItemSet)
						{
							topItemSet = true;
							mTopItemId = layoutable.getId();
						}
						View child;

						try
						{
							// Fetching by loop index relies on the adapter's order matching
							// getLayoutables(); if the adapter has fewer items, the rest of the
							// pass is abandoned.
							child = pRecycler.getViewForPosition(position);
						}
						catch (IndexOutOfBoundsException e)
						{
							//the position may no longer exist in the adapter
							return;
						}

						//decorate view with it's layoutable
						child.setTag(R.id.tag_layoutable, layoutable);

						//configure view with correct layout params
						ViewGroup.LayoutParams lp = child.getLayoutParams();
						// Views inflated with a null parent by viewIdToView can arrive without
						// params; either way they are sized exactly to the rect.
						if (lp == null)
						{
							lp = new RecyclerView.LayoutParams(0, 0);
						}
						lp.width = layoutableRect.width();
						lp.height = layoutableRect.height();
						child.setLayoutParams(lp);

						if (child.getParent() == null)
						{
							addView(child, -1);
						}

						measureChild(child);
						layoutChild(child);

						// Slide-in happens only when animation is enabled, the position is beyond
						// the last animated one and is not the adapter's last, and the layout is
						// not a top story or tab switcher. The view starts 20dp low (for example
						// 40px at density 2) and rises over 400ms.
						if (mAnimate && position > mTopAnimatedItem && position < getItemCount() - 1 //only animate items past the last animated one, and not the last item
								&& layoutable.getLayoutResId() != R.layout.view_item_top_story //but don't animate topstories or tabswitchers
								&& layoutable.getLayoutResId() != R.layout.view_item_top_story_inverse
								&& layoutable.getLayoutResId() != R.layout.view_tab_switcher)
						{
							// slide them in
							child.setTranslationY(20 * child.getContext().getResources().getDisplayMetrics().density);
							// The original layer type is kept so that both end and cancel can
							// restore it after the hardware layer used while animating.
							final int layerType = child.getLayerType();
							final View fV = child;

							child.animate().translationY(0).setDuration(400).setInterpolator(mInterpolator)
									.setListener(new AnimatorListenerAdapter()
									{
										@Override
										public void onAnimationStart(Animator pAnimator)
										{
											fV.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null);
											// buildLayer needs the view attached to a window, so
											// it is skipped when there is no window token.
											if (fV.getWindowToken() != null)
											{
												fV.buildLayer();
											}
										}

										@Override
										public void onAnimationEnd(Animator pAnimator)
										{
											pAnimator.removeListener(this);
											fV.setLayerType(layerType, null);
											fV.setTranslationY(0);
										}

										@Override
										public void onAnimationCancel(Animator pAnimator)
										{
											pAnimator.removeListener(this);
											fV.setLayerType(layerType, null);
											fV.setTranslationY(0);
										}
									});
							mTopAnimatedItem = position;
						}
						else
						{
							child.setTranslationY(0);
						}
					}
				}
				position++;
			}
		}
	}

	private void measureChild(View pChild)
	{
		// Both helpers depend on the layoutable tag; untagged views are logged and skipped. The
		// spec is EXACTLY the rect's size, so the view cannot choose its own size.
		Layoutable layoutable = (Layoutable) pChild.getTag(R.id.tag_layoutable);
		if(layoutable == null || layoutable.getViewRect() == null)
		{
			BBCLog.w(TAG, "measureChild failed: [" + pChild + "] does not have a Layoutable attached to it");
			return;
		}
		pChild.measure(View.MeasureSpec.makeMeasureSpec(layoutable.getViewRect().width(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(layoutable.getViewRect().height(), View.MeasureSpec.EXACTLY));
	}

	private void layoutChild(View pChild)
	{
		Layoutable layoutable = (Layoutable) pChild.getTag(R.id.tag_layoutable);
		if(layoutable == null || layoutable.getViewRect() == null)
		{
			BBCLog.w(TAG, "layoutChild failed: [" + pChild + "] does not have a Layoutable attached to it");
			return;
		}

		// Subtracts the window top and adds top padding, the same sum onLayoutChildren uses for
		// posTop.
		Rect childRect = layoutable.getViewRect();
		pChild.layout(mScrollWindow.left + childRect.left,
				childRect.top - mScrollWindow.top + getPaddingTop(),
				mScrollWindow.left + childRect.right,
				childRect.bottom - mScrollWindow.top + getPaddingTop());
	}

	@Override
	public boolean canScrollVertically()
	{
		return true;
	}

	@Override
	public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state)
	{
		if (mLayoutResult == null)
		{
			return 0;
		}
		int oldTop = mScrollWindow.top;
		// Clamps the new top between 0 and the content height minus the visible height. With
		// content 3000, height 1000, no padding, top 1900 and dy 300, the top becomes 2000 and 100
		// is returned as the distance consumed.
		mScrollWindow.offsetTo(mScrollWindow.left, Math.min(Math.max(mScrollWindow.top + dy, 0), Math.max(mLayoutResult.getHeight() - (getHeight() - getPaddingTop()), 0)));
		onLayoutChildren(recycler, state);
		return mScrollWindow.top - oldTop;
	}

	@Override
	public int computeVerticalScrollRange(RecyclerView.State state)
	{
		// Range, extent and offset together drive the scrollbar: content height plus padding, the
		// view height, and the window top.
		return mLayoutResult != null ? mLayoutResult.getHeight() + getPaddingTop() : 0;
	}

	@Override
	public int computeVerticalScrollExtent(RecyclerView.State state)
	{
		return getHeight();
	}

	@Override
	public int computeVerticalScrollOffset(RecyclerView.State state)
	{
		return mScrollWindow.top;
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position)
	{
		LinearSmoothScroller linearSmoothScroller =
				new LinearSmoothScroller(recyclerView.getContext())
				{
					@Override
					public PointF computeScrollVectorForPosition(int targetPosition)
					{
						return LayoutEngineLayoutManager.this.computeScrollVectorForPosition(targetPosition);
					}
				};

		linearSmoothScroller.setTargetPosition(position);
		startSmoothScroll(linearSmoothScroller);
	}

	/**
	 * Used by the smooth scroller: with children attached it points toward the top (negative y)
	 * for every target; with none it returns null.
	 */
	public PointF computeScrollVectorForPosition(int targetPosition)
	{
		if (getChildCount() == 0)
		{
			return null;
		}
		return new PointF(0, -1);
	}
	
	//Factory method - creates the view for a given layout id

    public static View viewIdToView(Context pContext, int pViewType)
    {
        View v;

		if(pViewType == R.layout.view_tab_switcher)
		{
			MostPopularTabSwitcherLayout tabSwitcherLayout = new MostPopularTabSwitcherLayout(pContext);
			v = tabSwitcherLayout;
			tabSwitcherLayout.setLayoutResId(pViewType);
		}
		else if(pViewType == R.layout.view_item_most_popular_read || pViewType == R.layout.view_item_most_popular_watched)
		{
				MostPopularLayout mostPopularTabContainer = new MostPopularLayout(pContext);
				v = mostPopularTabContainer;
				mostPopularTabContainer.setLayoutResId(pViewType);
		}
        else if(pViewType == R.layout.view_module_header_nopadding ||
                pViewType == R.layout.view_module_header ||
                pViewType == R.layout.view_module_header_clickable ||
				pViewType == R.layout.view_module_header_clickable_digest ||
                pViewType == R.layout.view_module_header_digest)
        {
            ItemHeaderLayout itemHeaderLayout = new ItemHeaderLayout(pContext);
            v = itemHeaderLayout;
            itemHeaderLayout.setLayoutResId(pViewType);
        }
		else if (pViewType == -1)
		{
			AvCarouselView itemLayout = new AvCarouselView(pContext);

			v = itemLayout;
		}
		else if (pViewType == R.layout.item_copyright)
		{
			v = LayoutInflater.from(pContext).inflate(pViewType, null, false);
			TextView copyrightTextView = (TextView) v.findViewById(R.id.copyright_symbol);
			String copyrightText = pContext.getString(R.string.copyright, PolicyManager.get().getModel().getCopyright());
			copyrightTextView.setText(copyrightText);
		}
		else if (pViewType == R.layout.item_sport_promo)
		{
			SportPromo sportPromo = new SportPromo(pContext);
			v = sportPromo;
			sportPromo.setLayoutResId(pViewType);
		}
		else if (pViewType == R.layout.gnl_article_mpu_container ||
				 pViewType == R.layout.gnl_banner_container ||
				 pViewType == R.layout.gnl_leaderboard_container)
		{
			v = LayoutInflater.from(pContext).inflate(pViewType, null, false);
		}
		else if (pViewType == R.layout.item_image_banner)
		{
			ImageBanner imageBanner = new ImageBanner(pContext);
			v = imageBanner;
			imageBanner.setLayoutResId(pViewType);
		}
		else if (pViewType == R.layout.view_module_text_link)
		{
			TextLinkLayout textLinkLayout = new TextLinkLayout(pContext);
			v = textLinkLayout;
			textLinkLayout.setLayoutResId(pViewType);
		}
		else if (pViewType == R.layout.view_module_text_link_header)
		{
			TextLinkHeaderLayout textLinkHeaderLayout = new TextLinkHeaderLayout(pContext);
			v = textLinkHeaderLayout;
			textLinkHeaderLayout.setLayoutResId(pViewType);
		}
		else
        {
			ItemLayout itemLayout = new ItemLayout(pContext);
			v = itemLayout;
			itemLayout.setLayoutResId(pViewType);
        }
        return v;
    }

	@Override
	public Parcelable onSaveInstanceState()
	{
		StateParcelable parcelable = new StateParcelable();
		parcelable.mAnimatePosition = mTopAnimatedItem;
		parcelable.mScrollWindow = new Rect(mScrollWindow);
		parcelable.mTopItemId = mTopItemId;
		return parcelable;
	}

	@Override
	public void onRestoreInstanceState(Parcelable pState)
	{
		if(pState != null)
		{
			StateParcelable parcelable = (StateParcelable) pState;
			Rect r = parcelable.mScrollWindow;
			// Only the top is restored; the zero width makes the next onLayoutChildren size the
			// window from the view.
			mScrollWindow.set(0,0,0,0);
			mScrollWindow.offsetTo(0, r.top);
			mTopItemId = parcelable.mTopItemId;
			mTopAnimatedItem = parcelable.mAnimatePosition;

			//When we have a new layoutResult, offset to see the top item
			mOffsetToTopItem = true;
		}
		requestLayout();
	}

	/**
	 * writeToParcel and the Parcel constructor must keep the same int, Rect, int order.
	 */
	public static class StateParcelable implements Parcelable
	{
		int mAnimatePosition;
		Rect mScrollWindow;
		int mTopItemId;


		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel pOut, int pFlags)
		{
			pOut.writeInt(mAnimatePosition);
			pOut.writeParcelable(mScrollWindow, 0);
			pOut.writeInt(mTopItemId);
		}

		public static final Parcelable.Creator<StateParcelable> CREATOR = new Parcelable.Creator<StateParcelable>()
		{
			public StateParcelable createFromParcel(Parcel pParcel)
			{
				return new StateParcelable(pParcel);
			}

			public StateParcelable[] newArray(int pSize)
			{
				return new StateParcelable[pSize];
			}
		};

		public StateParcelable()
		{
		}

		private StateParcelable(Parcel pIn)
		{
			mAnimatePosition = pIn.readInt();
			mScrollWindow = pIn.readParcelable(Rect.class.getClassLoader());
			mTopItemId = pIn.readInt();
		}
	}

	@Override
	public boolean supportsPredictiveItemAnimations()
	{
		return true;
	}
}
