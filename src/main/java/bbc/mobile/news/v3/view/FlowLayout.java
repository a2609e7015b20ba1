package bbc.mobile.news.v3.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.widget.ExploreByTouchHelper;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.managers.FontCache;
import bbc.mobile.news.v3.text.FlowViewHolder;
import bbc.mobile.news.v3.text.TextMeasureSpec;
import bbc.mobile.news.v3.text.TextRun;
import bbc.mobile.news.v3.text.presentation.SpanFactory;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Draws the {@code TextRun}s of a list of {@code TextMeasureSpec}s and hosts the embedded
 * views those specs carry. Links in the text are clickable and exposed to accessibility.
 */
@SuppressLint("UseSparseArrays")
public class FlowLayout extends FrameLayout {
	/**
	 * Log tag.
	 */
	public static final String TAG = FlowLayout.class.getSimpleName();
	/**
	 * The specs of the text and embedded views to draw. Value set by client.
	 */
	private List<TextMeasureSpec> mTextSpec;
	/**
	 * The paint used to draw the text.
	 */
	private TextPaint mTextPaint = new TextPaint();
	/**
	 * Bounds and text of the virtual views exposed to accessibility.
	 */
	private ArrayList<RectHolder> mAccessibleText;
	/**
	 * Set in the constructor so that clients can't replace the accessibility delegate.
	 */
	private boolean mLockAccessibilityDelegate = false;
	/**
	 * The text colour.
	 */
	private ColorStateList mTextColor;
	/**
	 * The colour used for the selection highlight.
	 */
	int mHighlightColor = 0x6633B5E5;
	/**
	 * Set by onLayout and when the specs change; onDraw only draws when set.
	 */
	private boolean mDraw = true;
	/**
	 * Whether the current touch still counts as a click.
	 */
	private boolean isOnClick;
	/**
	 * Touch limit used to discard any click events within a certain radius
	 */
	private float SCROLL_THRESHOLD;
	/**
	 * The start (x coordinate) of the current touch.
	 */
	private float mDownX;
	/**
	 * The start (y coordinate) of the current touch.
	 */
	private float mDownY;
	/**
	 * The mapping x-y coordinates to ClickSpans
	 */
	private Map<RectF, ClickableSpan> mClickableSpans;
	/**
	 * The current colour used for text.
	 */
	private int mCurTextColor;
	/**
	 * True while onLayout runs; layout requests are ignored meanwhile.
	 */
	private boolean mInLayout = false;
	/**
	 * Pool of RectHolder objects shared by every FlowLayout instance; getRect takes from it and
	 * clearAndRecycle returns holders to it after resetting them, so a holder must not be used
	 * after its list is recycled.
	 */
	private static final Vector<RectHolder> sRectCache = new Vector<RectHolder>();
	private AccDelegate mDelegate;
	
	public FlowLayout(final Context context) {
		this(context, null);
	}

	/**
	 * Constructor.
	 * @param context - the context.
	 * @param attr - the attributes for an instance as specified in a layout.
	 */
	public FlowLayout(final Context context, final AttributeSet attr) {
		this(context, attr, 0);
	}

	/**
	 * Constructor.
	 * @param context - the context.
	 * @param attr - the attributes for an instance as specified in a layout.
	 * @param defStyle
	 */
	public FlowLayout(final Context context, final AttributeSet attr, final int defStyle) {
		super(context, attr, defStyle);
		setWillNotDraw(false);
		mAccessibleText = new ArrayList<RectHolder>();
		// Anti-aliased, linearly scaled text with subpixel positioning.
		mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
		mTextPaint.density = getResources().getDisplayMetrics().density;
		setRawTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_link));

		// The theme can supply the text colour.
		final TypedValue outValue = new TypedValue();
		boolean found = context.getTheme().resolveAttribute(R.attr.bodyTextColor, outValue, true);
		if (found) {
			setTextColor(outValue.data);
		}
		// Screens with density below 1 get the regular weight instead of the light one.
		setTypeface(FontCache.loadTypeface(context, context.getResources().getDisplayMetrics().density < 1 ? "fonts/Roboto-Regular.ttf" : "fonts/Roboto-Light.ttf"));
		mClickableSpans = new HashMap<RectF, ClickableSpan>();
		ViewConfiguration vc = ViewConfiguration.get(getContext());
		// The platform touch slop in pixels; see onTouchEvent.
		SCROLL_THRESHOLD = vc.getScaledTouchSlop();
		mDelegate = new AccDelegate(this);
		ViewCompat.setAccessibilityDelegate(this, mDelegate);
		// Set only after our own delegate is installed; from here on setAccessibilityDelegate
		// ignores every other delegate. Setting it earlier would block the constructor's own
		// delegate as well.
		mLockAccessibilityDelegate = true;
	}

	/**
	 * Set the {@code TextMeasureSpec}s, which represent text that can be drawn in bulk.
	 * @param textSpec - the instances of {@code TextMeasureSpec} to draw.
	 * @return whether the specs changed.
	 */
	public boolean setTextSpec(List<TextMeasureSpec> textSpec) {
		// The views are kept only when the whole list is equal; otherwise the click map is
		// replaced and every embedded view is re-added.
		if (mTextSpec != null && mTextSpec.equals(textSpec)) {
			// Same flowlist as before, no need to re-measure views.
			BBCLog.d(TAG, "Textspecs are same");
			return false;
		} else {
			// Create new default hashmap for click spans
			BBCLog.d(TAG, "Textspecs are different");
			mClickableSpans = new HashMap<RectF, ClickableSpan>();
			mTextSpec = textSpec;
			internalSetTextSpec();
			return true;
		}
	}
	
	/**
	 * Set a single {@code TextMeasureSpec}, which represents text that can be drawn in bulk.
	 * @param textSpec - the {@code TextMeasureSpec} to draw.
	 * @return whether the specs changed.
	 */
	public boolean setTextSpec(TextMeasureSpec textSpec) {
		// Returns false whenever the current list already holds an equal spec, even if the list
		// holds other specs too. Otherwise the list becomes this one spec.
		if (mTextSpec != null && mTextSpec.contains(textSpec)) {
			// Same flowlist as before, no need to re-measure views.
			BBCLog.d(TAG, "Textspecs are same");
			return false;
		} else {
			BBCLog.d(TAG, "Textspecs are different");
			mTextSpec = new ArrayList<TextMeasureSpec>();
			mTextSpec.add(textSpec);
			internalSetTextSpec();
			return true;
		}
	}
	
	/**
	 * Views are re-added in spec order. The loop stops at the first null spec, so views in specs
	 * after it are not added.
	 */
	private void internalSetTextSpec() {
		// Get rid of any previous views.
		this.removeAllViews();
		// Allow drawing again.
		mDraw = true;
		for (TextMeasureSpec spec : mTextSpec) {
			if (spec != null && spec.getViewHolder() != null) {
				for (List<FlowViewHolder> vholder : spec.getViewHolder().values()) {
					for (FlowViewHolder holder : vholder) {
						View view = holder.getView();
						// A view may have only one parent; ViewGroup.addView throws if it still
						// has one, so it is detached first.
						if (view.getParent() != null) {
							BBCLog.w(TAG, "Removing view from previous parent " + view.toString());
							((ViewGroup) view.getParent()).removeView(view);
						}
						BBCLog.d(TAG, "Adding view to FlowLayout " + view.toString());
						this.addView(view, -1);
					}
				}
			} else {
				BBCLog.w(TAG, "Spec null");
				break;
			}
		}
		// Accessible rectangles from the old specs are recycled, and the virtual view tree is
		// invalidated so services re-query it.
		clearAndRecycle(mAccessibleText);
		mDelegate.invalidateRoot();
		sendAccessibilityContentChange();
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void sendAccessibilityContentChange() {
		// Content-change events are sent only on KitKat and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			this.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
		}
	}

	/**
	 * {@inheritDoc}
	 * <BR>
	 * Sets the measured dimensions for this layout AND any embedded views. The
	 * measurements are taken from mTextSpec and the view holders it contains.
	 */
	@Override
	@SuppressLint("DrawAllocation")
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Measure this view itself and any children views.
		int measuredHeight = 0;
		int measuredWidth = 0;

		// Anything to measure?
		if (mTextSpec != null && mTextSpec.size() != 0) {
				// Measure ordinary text.
				float tempHeight = 0;
				for (TextMeasureSpec spec : mTextSpec) {
					if (spec != null) {
						tempHeight += spec.getHeight();
					}
				}
				// The height is the sum of the spec heights, truncated once at the end: 120.6 +
				// 80.6 gives 201.2, so the height is 201.
				measuredHeight = (int) tempHeight;
				// Width comes only from the first spec; a null first spec leaves it at 0.
				if (mTextSpec != null && mTextSpec.get(0) != null) {
					measuredWidth = (int) mTextSpec.get(0).getWidth();
				} 
				// Measure the embedded views.
				if (mTextSpec != null) {
					for (TextMeasureSpec spec : mTextSpec) {
						if (spec != null) {
							for (List<FlowViewHolder> vholder : spec.getViewHolder().values()) {
								for (FlowViewHolder holder : vholder) {
									// Only measure what has been laid out.
									if (holder.laidOut) {
										// Embedded views are measured exactly at their holder
										// size; holders not yet laid out are not measured.
										holder.getView().measure(MeasureSpec.makeMeasureSpec(holder.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(holder.height, MeasureSpec.EXACTLY));
									}
								}
							}
						}
					}
				}
			// What are the user-defined dimensions?
			measuredWidth = getDefaultSize(Math.max(measuredWidth, getSuggestedMinimumWidth()), widthMeasureSpec);
			// getDefaultSize returns the parent's size for AT_MOST and EXACTLY, so the content
			// size computed above is used only for UNSPECIFIED.
			measuredHeight = getDefaultSize(Math.max(measuredHeight, getSuggestedMinimumHeight()), heightMeasureSpec);
			// View is responsible for setting measured dimensions (NB not MeasureSpec).
			setMeasuredDimension(measuredWidth, measuredHeight);
		} else {
			setMeasuredDimension(getDefaultSize(Math.max(0, getSuggestedMinimumWidth()), widthMeasureSpec), getDefaultSize(Math.max(0, getSuggestedMinimumHeight()), heightMeasureSpec));
		}
	}
	
	/**
	 * Is this character from a RightToLeft script?
	 * @param ch
	 * @return
	 */
	private boolean isRightToLeft(char ch) {
		switch (Character.getDirectionality(ch)) {
		case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
		case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
		case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
		case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
			return true;
		default:
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 * Lays out the embedded views via {@code layoutChildren}.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// While set, requestLayout is swallowed, so laying out the children here cannot queue
		// another layout pass.
		mInLayout = true;
		// Position the embedded views of every spec.
		layoutChildren(right-left, bottom-top);
		// Allow drawing again.
		mDraw = true;
		mInLayout = false;
	}

	/**
	 * Do the layout in {@code onLayout}.
	 * @param width
	 * @param height
	 */
	private void layoutChildren(int width, int height) {
		float tempHeight = 0;
		if (mTextSpec != null) {
			for (TextMeasureSpec spec : mTextSpec) {
				if (spec != null) {
					for (List<FlowViewHolder> vholder : spec.getViewHolder().values()) {
						for (FlowViewHolder holder : vholder) {
							// Only lay out what we have laid out.
							if (holder.laidOut) {
								BBCLog.d(TAG,"Laying out child " + holder.getView().toString());
								// holder.y is relative to its own spec; tempHeight adds the
								// heights of the non-null specs before it. A holder at y 20 in a
								// spec after one 300 high is placed at top 320.
								holder.getView().layout(holder.x, (int)(holder.y + tempHeight), holder.x + holder.width, (int)(holder.y + tempHeight + holder.height));
							}
						}
					}
					tempHeight += spec.getHeight();
				}
			}
		}
	}

	/**
	 * Irrespective of whether <em>anything</em> is drawn, we must define {@code onDraw}.
	 */
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		// Don't do anything if we haven't been written in layout yet.
		if (mDraw && mTextSpec != null) {
			mTextPaint.setColor(mCurTextColor);
			mTextPaint.drawableState = getDrawableState();
			// The click map and accessible rectangles are rebuilt on every draw, so they always
			// match what was last drawn.
			mClickableSpans.clear();
			// Refresh list
			clearAndRecycle(mAccessibleText);
			float tempHeight = 0;
			for (TextMeasureSpec spec : mTextSpec) {
				if (spec == null) {
					continue;
				}
				// Plain text and link areas collected for accessibility
				RectHolder rect = null;
				SpannableStringBuilder text = new SpannableStringBuilder();

				RectHolder linkRect = null;
				SpannableStringBuilder linkText = new SpannableStringBuilder();
				ClickableSpan linkSpan = null;

				for (TextRun tr : spec.getTextRun()) {
					// Runs are always drawn left-to-right.
					boolean rtl = false;
					mTextPaint.setTextAlign(rtl ? Paint.Align.RIGHT : Paint.Align.LEFT);
					canvas.save();
					// Each run is drawn at its own offset, shifted down by the heights of the
					// specs already drawn.
					canvas.translate(rtl ? tr.right : tr.left, tr.top + tempHeight);
					final SpannableStringBuilder ssb = new SpannableStringBuilder(tr.seq);
					// Wraps at the run's width with normal line spacing (multiplier 1, no extra).
					StaticLayout layout = new StaticLayout(tr.seq, 0, tr.seq.length(), mTextPaint, (int) tr.width, rtl? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
					layout.draw(canvas);					
					canvas.restore();
					// Span offsets are relative to tr.seq, because ssb is built from it.
					final ClickableSpan[] spans = ssb.getSpans(0, ssb.length(), ClickableSpan.class);
					if (spans.length > 0) {
						for (ClickableSpan span : spans) {
							int start = ssb.getSpanStart(span);
							int end = ssb.getSpanEnd(span);
							if (BBCNewsApp.get().getAccessibilityManager().isAccessibilityServiceEnabled()) {
								// Text before the link either closes the plain rectangle still
								// open from earlier runs or becomes a rectangle of its own.
								if (rect != null) {
									if (start > 0){
										rect.rect.bottom = (int) (tr.top + tempHeight) + layout.getHeight();
										text.append(tr.seq.subSequence(0, start));
									}
									if (!rect.rect.isEmpty()) {
										rect.setText(text.toString());
										mAccessibleText.add(rect);
									}
									rect = null;
								} else {
									if (start > 0) {
										text.clear();
										rect = getRect();
										rect.rect.top += tr.top + tempHeight;
										rect.rect.bottom += tr.top + tempHeight + layout.getHeight(); //TODO handle multi-line
										rect.rect.left += rtl ? tr.right : tr.left;
										rect.rect.right += rtl ? tr.left : tr.right;
										text.append(tr.seq.subSequence(0, start));
										if (!rect.rect.isEmpty()) {
											rect.setText(text.toString());
											mAccessibleText.add(rect);
										}
										rect = null;
									}
								}
							}
							linkSpan = span;
							Path path = new Path();
							// The link's selection path bounds, moved into view coordinates,
							// become its touch target.
							layout.getSelectionPath(start, end, path);
							RectF rectf = new RectF();
							path.computeBounds(rectf, false);
							rectf.top += tr.top + tempHeight;
							rectf.bottom += tr.top + tempHeight;
							rectf.left += rtl ? tr.right : tr.left;
							rectf.right += rtl ? tr.left : tr.right;
							mClickableSpans.put(rectf, span);
							if (BBCNewsApp.get().getAccessibilityManager().isAccessibilityServiceEnabled()) {
								if (linkRect == null) {
									linkText.clear();
									linkRect = getRect();
									linkRect.rect.top += tr.top + tempHeight;
									linkRect.rect.bottom += tr.top + tempHeight + layout.getHeight(); //TODO handle multi-line
									linkRect.rect.left += rtl ? tr.right : tr.left;
									linkRect.rect.right += rtl ? tr.left : tr.right;
									linkText.append(tr.seq.subSequence(start, end));
								} else {
									// Links in consecutive runs merge into one rectangle: it grows
									// downward and the text is appended.
									linkRect.rect.bottom = (int) (tr.top + tempHeight) + layout.getHeight();
									linkText.append(tr.seq.subSequence(start, end));
								}
								// Text after the link opens a new plain rectangle, which later
								// runs can extend.
								if (end < tr.seq.length()){
									text.clear();
									rect = getRect();
									rect.rect.top += tr.top + tempHeight;
									rect.rect.bottom += tr.top + tempHeight + layout.getHeight(); //TODO handle multi-line
									rect.rect.left += rtl ? tr.right : tr.left;
									rect.rect.right += rtl ? tr.left : tr.right;
									text.append(tr.seq.subSequence(end, tr.seq.length()));
								}
							}
						}
					} else if (BBCNewsApp.get().getAccessibilityManager().isAccessibilityServiceEnabled()) {
						// A run without links first closes any open link rectangle, then starts or
						// extends the plain rectangle.
						if (linkRect != null) {
							if (!linkRect.rect.isEmpty()) {
								linkRect.setText(linkText.toString());
								linkRect.setSpan(linkSpan);
								mAccessibleText.add(linkRect);
							}
							linkRect = null;
						}
						if (rect == null) {
							text.clear();
							rect = getRect();
							rect.rect.top += tr.top + tempHeight;
							rect.rect.bottom += tr.top + tempHeight + layout.getHeight(); //TODO handle multi-line
							rect.rect.left += rtl ? tr.right : tr.left;
							rect.rect.right += rtl ? tr.left : tr.right;
							text.append(tr.seq);
						} else {
							rect.rect.bottom = (int) (tr.top + tempHeight) + layout.getHeight();
							text.append(tr.seq);
						}
					}
				}
				tempHeight += spec.getHeight();
				// Rectangles still open after the last run of a spec are closed here; rectangles
				// with zero area are not added.
				if (BBCNewsApp.get().getAccessibilityManager().isAccessibilityServiceEnabled()) {
					if (rect != null && !rect.rect.isEmpty()) {
						rect.setText(text.toString());
						mAccessibleText.add(rect);
					}
					if (linkRect != null && !linkRect.rect.isEmpty()) {
						linkRect.setText(linkText.toString());
						linkRect.setSpan(linkSpan);
						mAccessibleText.add(linkRect);
					}
				}
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true for every event, including ACTION_DOWN, so this view keeps receiving the
		// MOVE and UP events that complete a click.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN: 
            mDownX = event.getX();
            mDownY = event.getY();
            isOnClick = true;
            break;
        case MotionEvent.ACTION_CANCEL:{
        	isOnClick = false;
        	break;
        }
        case MotionEvent.ACTION_UP:{
            if (isOnClick) {
            	final float x = event.getX();
            	final float y = event.getY();
            	// The accessibility system differs here so just iterate and test
            	// against the org position
            	if (mDelegate.shouldUseAccessibilityHitBounds()) {
            		for (Iterator<RectHolder> iterator = mAccessibleText.iterator(); iterator.hasNext(); ) {
            			RectHolder entry = iterator.next();
            			if (entry.span != null && entry.rect.contains((int)x,(int)y)) {
            				entry.span.onClick(this);
            				break;
            			} 
            		}
            	} else {
            		// The first rectangle containing the point wins. HashMap order is unspecified,
            		// so when link bounds overlap, which link fires is undefined.
            		for (Iterator<Map.Entry<RectF, ClickableSpan>> iterator = mClickableSpans.entrySet().iterator(); iterator.hasNext(); ) {
            			Map.Entry<RectF, ClickableSpan> entry = iterator.next();
            			if (entry.getKey().contains(x,y)) {
            				entry.getValue().onClick(this);
            				break;
            			} 
            		}
            	}
            }
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            // Moving further than the touch slop on either axis cancels the click. With a slop of
            // 16 px, a 10 px drift still clicks and a 20 px drift does not.
            if (isOnClick && (Math.abs(mDownX - event.getX()) > SCROLL_THRESHOLD || Math.abs(mDownY - event.getY()) > SCROLL_THRESHOLD)) {
            	isOnClick = false;
            }
            break;
        } 
		}
		return true;
	}
	
	/**
     * Set the default text size to the given value, interpreted as SP.
     * Note that if you change the text size, you must
     * call {@link android.view.View#requestLayout()} if you want it to be laid out again.
     * @param size
     */
    public void setTextSize(float size) {
    	setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Set the default text size to a given unit and value.
     * @param unit The desired dimension unit.
     * @param size The desired size in the given units.
     */
    public void setTextSize(int unit, float size) {
        Context c = getContext();
        Resources r;
        // Without a context the system resources are used, so the unit is converted with system
        // display metrics.
        if (c == null)
            r = Resources.getSystem();
        else
            r = c.getResources();
        setRawTextSize(TypedValue.applyDimension(
        		unit, size, r.getDisplayMetrics()));
    }

    private void setRawTextSize(float size) {
        // Setting the paint only when the size differs.
        if (size != mTextPaint.getTextSize()) {
            mTextPaint.setTextSize(size);
        }
    }

    public float getTextScaleX() {
    	return mTextPaint.getTextScaleX();
    }
    
    /**
     * Sets the typeface to use with this view.
     * @param typeface - the {@link Typeface} to use.
     */
    public void setTypeface(final Typeface typeface) {
        if (mTextPaint.getTypeface() != typeface) {
            mTextPaint.setTypeface(typeface);
        }
    }
    
    /**
     * Get the typeface used by this view.
     * @return
     */
    public Typeface getTypeface() {
        return mTextPaint.getTypeface();
    }
    
    /**
     * Set the text colour for all states (i.e. selected, focused, etc.) to the same
     * value.
     * @param color - the single colour set for all states.
     */
    public void setTextColor(final int color) {
        mTextColor = ColorStateList.valueOf(color);
        updateTextColors();
    }
    
    /**
     * Sets the list of colours used to paint the text we're drawing.
     * @param colors - the {@link ColorStateList} of colours to use.
     */
    public void setTextColor(final ColorStateList colors) {
        // Null is rejected; use setTextColor(int) for a single colour.
        if (colors == null) {
            throw new NullPointerException();
        }
        mTextColor = colors;
        updateTextColors();
    }
    
    /**
     * Returns the state list of colours used to paint the text.
     * @return
     */
    public final ColorStateList getTextColors() {
        return mTextColor;
    }
    
    /**
     * Returns the colour used to paint the text.
     * @return
     */
    public final int getCurrentTextColor() {
        return mCurTextColor;
    }
    
    /**
     * Sets the colour used to display the selection highlight.
     * @param color
     */
    public void setHighlightColor(final int color) {
        if (mHighlightColor != color) {
            mHighlightColor = color;
            invalidate();
        }
    }

    @Override
    public void requestLayout() {
    	if (!mInLayout) {
    		super.requestLayout();
    	}
    }
    
    
    /**
     * @return the colour used to display the selection highlight.
     */
    public int getHighlightColor() {
        return mHighlightColor;
    }
    
    private void updateTextColors() {
        boolean inval = false;
        // States not in the list fall back to 0, which is fully transparent.
        final int color = mTextColor.getColorForState(getDrawableState(), 0);
        if (color != mCurTextColor) {
            mCurTextColor = color;
            inval = true;
        }
        if (inval) {
            invalidate();
        }
    }
    
    @Override
    protected void drawableStateChanged() {
    	super.drawableStateChanged();
        // Only stateful lists change colour with the drawable state.
        if (mTextColor != null && mTextColor.isStateful()) {
        	updateTextColors();
        }
    }
    
    /**
     * @return a reference to the {@link TextPaint} used by this view.
     */
    public TextPaint getPaint() {
    	return mTextPaint;
    }

    /**
     * @return the flags used to alter the paint.
     */
    public int getPaintFlags() {
        return mTextPaint.getFlags();
    }

    /**
     * Sets the flags used to alter the paint.
     * @param flags The new flags on the paint.
     */
    public void setPaintFlags(int flags) {
        if (mTextPaint.getFlags() != flags) {
        	mTextPaint.setFlags(flags);
            // Paint flags can change text metrics, so both a new layout and a redraw are
            // requested.
            requestLayout();
            invalidate();
        }
    }
    
    @Override
    public void setAccessibilityDelegate(AccessibilityDelegate delegate) {
    	// Ignored once the constructor has installed its own delegate.
    	if (!mLockAccessibilityDelegate) {
    		super.setAccessibilityDelegate(delegate);
    	}
    }
    
    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
    	// The helper sees hover events first so it can move focus between virtual views; only
    	// unhandled events reach the view.
    	return mDelegate.dispatchHoverEvent(event) || super.dispatchHoverEvent(event);
    }
    
    private static class RectHolder {
		public Rect rect;
		public CharSequence text;
		public ClickableSpan span;
		
		public RectHolder() {
			rect = new Rect();
		}
		
		public void setText(CharSequence text) {
			this.text = text;
		}
		
		public void setSpan(ClickableSpan span) {
			this.span = span;
		}
	} 
    
    /**
     * Takes the head of the shared pool, or allocates when the pool is empty. The lock is needed
     * because the pool is static and shared by all instances.
     */
    private RectHolder getRect() {
    	RectHolder rect = null;
		synchronized (sRectCache) {
			if (sRectCache.size() > 0){
				rect = sRectCache.get(0);
				sRectCache.remove(0);
			}
		}
		if (rect == null) {
			rect = new RectHolder();
		}
		return rect;
	}
    
    private void clearAndRecycle(List<RectHolder> rects) {
    	// Each holder is reset before it goes back to the pool, so a reused holder never carries
    	// an old rectangle, text or span.
    	synchronized (rects) {
    		for (RectHolder rect : rects) {
        		rect.rect.set(0, 0, 0, 0);
        		rect.span = null;
        		rect.text = null;
        		sRectCache.add(rect);
        	}
        	rects.clear();
		}
    } 	
    
    private class AccDelegate extends ExploreByTouchHelper {

    	private boolean mUseAccessibilityHitBounds = false;
    	private String linkText;
    	private String internalLinkText;
    	
		public AccDelegate(View forView) {
			super(forView);
			linkText = getResources().getString(R.string.link);
			internalLinkText = getResources().getString(R.string.internal_link);
		}

		@Override
		protected int getVirtualViewAt(float x, float y) {
			// Virtual view ids are 1-based: entry i of mAccessibleText has id i + 1, so entry 0 is
			// id 1. Integer.MIN_VALUE is the helper's invalid id and means no virtual view is
			// under the point.
			int index = 1;
			for (RectHolder rect : mAccessibleText) {
				if (rect.rect.contains((int) x, (int) y)) {
					return index;
				}
				index++;
			}
			return Integer.MIN_VALUE;
		}

		@Override
		protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
			final int size = mAccessibleText.size();
			for (int i = 1; i < size + 1; i++) {
				virtualViewIds.add(i);
			}
		}

		@Override
		protected void onPopulateEventForVirtualView(int virtualViewId,
				AccessibilityEvent accessEvent) {
			// List modified from the time the cell rect was requested
			if (mAccessibleText.size() <= (virtualViewId - 1)){
				accessEvent.setContentDescription(" ");
				return;
			}
			// Remembers whether the last populated event was accessibility focus; onTouchEvent
			// then hit-tests against mAccessibleText instead of mClickableSpans.
			if (accessEvent.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
				mUseAccessibilityHitBounds = true;
			} else {
				mUseAccessibilityHitBounds = false;
			}
			String label = null;
			RectHolder rect = mAccessibleText.get(virtualViewId - 1);
			if (rect.span != null){
				// Links are announced with the internal- or external-link word before their text;
				// plain text is announced as is.
				label = (rect.span instanceof SpanFactory.BBCInternalUrlSpan ? internalLinkText : linkText) + " " + rect.text;
			} else {
				label = rect.text.toString();
			}
			if (label == null) {
				label = " ";
			}
			accessEvent.setContentDescription(label);
		}

		@Override
		protected void onPopulateNodeForVirtualView(int virtualViewId,
				AccessibilityNodeInfoCompat node) {
			// Ids outside 1..size get a blank description and a 1x1 placeholder, because
			// ExploreByTouchHelper rejects a node whose parent bounds were never set.
			if (virtualViewId < 1 || virtualViewId > mAccessibleText.size()) {
				node.setContentDescription(" ");
				node.setBoundsInParent(new Rect(0, 0, 1, 1));
				return;
			}
			String label = null;
			RectHolder rect = mAccessibleText.get(virtualViewId - 1);
			if (rect.span != null){
				label = (rect.span instanceof SpanFactory.BBCInternalUrlSpan ? internalLinkText : linkText) + " " + rect.text;
			} else {
				label = rect.text.toString();
			}
			if (label == null) {
				label = " ";
			}
			node.setContentDescription(label);
			node.setBoundsInParent(rect.rect);
			nodeAddClickAction(node);
			node.addAction(AccessibilityNodeInfoCompat.ACTION_SELECT);
			node.setClickable(true);
		}
		
		@TargetApi(16)
		private void nodeAddClickAction(AccessibilityNodeInfoCompat node) {
			// ACTION_CLICK is added only on Jelly Bean and later.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
			}
		}

		@Override
		protected boolean onPerformActionForVirtualView(int virtualViewId,
				int action, Bundle arguments) {	
			boolean success = false;
			switch (action) {
				case AccessibilityNodeInfoCompat.ACTION_CLICK:
					if (virtualViewId < 1 || virtualViewId > mAccessibleText.size()) {
						break;
					}
					RectHolder rect = mAccessibleText.get(virtualViewId - 1);
					if (rect.span != null){
						rect.span.onClick(FlowLayout.this);
					}
					// Reports success for a click even when the entry has no link.
					success = true;
			}
			return success;
		}
		
		public boolean shouldUseAccessibilityHitBounds() {
			return mUseAccessibilityHitBounds;
		}
		
    }
    
	

	/**
	 * Posted on the EventBus when a text selection in a FlowLayout starts or ends.
	 */
	public static class TextSelectionEvent {
		private final boolean started;

		public TextSelectionEvent(boolean started) {
			this.started = started;
		}

		public boolean isSelectionStarted() {
			return started;
		}

		public boolean isSelectionEnded() {
			return !started;
		}
	}
}
