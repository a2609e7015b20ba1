/*
 * Full-screen walkthrough overlay that paints a translucent scrim with a transparent oval cut
 * around an exclusion rect and draws an optional midground drawable behind its children. Exclusion
 * rects arrive in screen coordinates and are shifted into view coordinates once the view has a
 * layout. During layout, the child with id wt_dialog is placed below the midground. Every touch is
 * consumed, and touches on the midground or exclusion go to an OnSubTouchListener.
 */
package bbc.mobile.news.v3.walkthrough;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import bbc.mobile.news.v3.R;

public class WalkThroughLayout extends LinearLayout
{
	/**
	 * mClipPaint composites the scrim layer, mLayerPaint is the view's own layer paint, and
	 * mMaskPaint draws the opaque oval that marks the hole.
	 */
	private final Paint mClipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mLayerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * The rect holds screen coordinates until mapExclusionRect converts it to view coordinates.
	 */
	private final RectF mExclusionRect = new RectF();

	private Drawable mMidground;
	private int mColor;
	private boolean mIsLaidOut = false;
	private int mMidgroundMargin;
	private boolean mIsTablet;

	public interface OnSubTouchListener
	{
		void onExclusionTouched(MotionEvent event);
		void onMidgroundTouched(MotionEvent event);
	}
	private OnSubTouchListener mOnSubTouchListener;


	public WalkThroughLayout (Context context)
	{
		super(context);
		initView();
	}

	public WalkThroughLayout (Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	public WalkThroughLayout (Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}

	private void initView()
	{
		setupLayer();

		mMidgroundMargin = getResources().getDimensionPixelOffset(R.dimen.wt_dialog_midground_margin);
		mIsTablet = getResources().getBoolean(R.bool.is_tablet);
		// The default scrim is semi-transparent black in ARGB.
		mColor = 0xa6000000;
	}

	public void setScrimColor(int color)
	{
		mColor = color;
	}

	public void setMidground(Drawable drawable)
	{
		// The old drawable's callback is cleared and its scheduled frames removed so it can no
		// longer invalidate this view.
		if( mMidground != drawable )
		{
			if( mMidground != null )
			{
				mMidground.setCallback( null );
				unscheduleDrawable( mMidground );
			}
			mMidground = drawable;
			if( drawable != null )
			{
				setWillNotDraw(false);
				drawable.setCallback( this );
				if( drawable.isStateful() )
				{
					drawable.setState( getDrawableState() );
				}
			}
			else
				setWillNotDraw(false);

			// A relayout is needed because onLayout positions the dialog from the midground
			// bounds.
			requestLayout();
			invalidate();
		}
	}

	public Drawable getMidground() { return mMidground; }

	public void setOnSubTouchListener(OnSubTouchListener listener)
	{
		mOnSubTouchListener = listener;
	}

	public void setExclusionRect(Rect exclusion)
	{
		mExclusionRect.set(exclusion);;
		// Before the first layout the screen position is unknown, so onLayout maps the rect later.
		if (mIsLaidOut)
			mapExclusionRect();
		invalidate();
	}

	public RectF getExclusionRect() { return mExclusionRect; }

	private void mapExclusionRect()
	{
		int[] location = new int[2];
		getLocationOnScreen(location);

		// For example, with the view at screen (0,72), a rect top of 200 becomes 128.
		mExclusionRect.offset(-location[0], -location[1]);
	}

	@Override
	protected void onLayout (boolean changed, int left, int top, int right, int bottom)
	{
		if (!mIsLaidOut)
		{
			mIsLaidOut = true;
			// Mapping happens once, on the first layout, for a rect set earlier.
			if (!mExclusionRect.isEmpty())
				mapExclusionRect();
		}

		if (mMidground != null)
		{
			View dialog = findViewById(R.id.wt_dialog);
			if (dialog != null)
			{
				LayoutParams lp = (LayoutParams)dialog.getLayoutParams();
				if (mExclusionRect != null)
				{
					int gravity;
					// On tablets the dialog is placed on the side of the screen where the
					// midground centre lies; on phones it is centred.
					if (mIsTablet)
					{
						if (mMidground.getBounds().centerX() < (right - left) / 2)
							gravity = Gravity.LEFT;
						else
							gravity = Gravity.RIGHT;
					}
					else
						gravity = Gravity.CENTER_HORIZONTAL;

					setGravity(gravity);
					// The dialog starts just below the midground; if it would overflow the bottom,
					// it is raised by the overflow. For example, bottom 500, margin 16, height 400
					// and limit 800 give 916, so the top margin becomes 400.
					lp.topMargin = mMidground.getBounds().bottom + mMidgroundMargin;
					if (lp.topMargin + dialog.getMeasuredHeight() + lp.bottomMargin > bottom)
						lp.topMargin -= (lp.topMargin + dialog.getMeasuredHeight() + lp.bottomMargin) - bottom;
				}
			}
		}

		// The superclass runs last so LinearLayout places children with the updated gravity and
		// margin.
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public boolean onTouchEvent (MotionEvent event)
	{
		if (mOnSubTouchListener != null)
		{
			int x = (int)event.getX();
			int y = (int)event.getY();

			// The midground is tested first, so it wins where the two regions overlap.
			if (mMidground != null && mMidground.getBounds().contains(x, y))
				mOnSubTouchListener.onMidgroundTouched(event);
			else if (mExclusionRect != null && mExclusionRect.contains(x, y))
				mOnSubTouchListener.onExclusionTouched(event);
		}
		// Returning true consumes every touch, including those outside both regions, so nothing
		// beneath the overlay receives them.
		return true;
	}

	@Override
	protected boolean verifyDrawable( Drawable who )
	{
		// The midground must be recognised here so its invalidations and animations redraw this
		// view.
		return super.verifyDrawable(who) || (who == mMidground);
	}

	@Override
	public void jumpDrawablesToCurrentState()
	{
		super.jumpDrawablesToCurrentState();
		if( mMidground != null)
			mMidground.jumpToCurrentState();
	}

	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();

		if( mMidground != null && mMidground.isStateful() )
			mMidground.setState( getDrawableState() );
	}

	private void setupLayer()
	{
		setWillNotDraw(false);
		super.setWillNotCacheDrawing(false);
		// A separate layer lets SRC_OUT clear pixels inside this view only, instead of punching
		// through the window.
		setLayerType(isHardwareAccelerated() ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, mLayerPaint);
		mClipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
	}

	@Override
	public void draw (Canvas canvas)
	{
		// The opaque oval goes down first, and the scrim is then composited with SRC_OUT, so the
		// scrim survives only where the oval is absent, leaving a clear hole.
		if (!mExclusionRect.isEmpty())
			canvas.drawOval(mExclusionRect, mMaskPaint);
		int saveCount = canvas.saveLayer(null, mClipPaint, Canvas.HAS_ALPHA_LAYER_SAVE_FLAG);
		canvas.drawColor( mColor );
		canvas.restoreToCount(saveCount);

		// Backgrounds and children are drawn after the scrim, on top of it.
		super.draw(canvas);
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		// The midground is drawn before the children, so the dialog always appears above it.
		if( mMidground != null)
			mMidground.draw(canvas);

		super.dispatchDraw(canvas);
	}
}
