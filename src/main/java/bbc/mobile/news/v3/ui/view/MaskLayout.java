/*
 * Clips a FrameLayout's children to a rectangle inset from each edge by four pixel amounts, and
 * sizes and places children tagged with a string resource to exactly that rectangle. The insets
 * come from XML attributes, from setters (absolute pixels, or fractions of the current size
 * through toPixels), or from the four Property constants used by animators. Each change goes
 * through refreshMask, which requests layout when a tagged child is present, updates the outline
 * when elevation is on, and redraws. dispatchDraw applies the clip, onMeasure and onLayout handle
 * tagged children, and SavedState carries the four insets across a save and restore of instance
 * state.
 */
package bbc.mobile.news.v3.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.FloatRange;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Utils;

public class MaskLayout extends FrameLayout {

    /**
     * The four Integer properties let an animator drive each inset through its setter, so every
     * animation frame goes through refreshMask.
     */
    public static final Property<MaskLayout, Integer> PROPERTY_MASK_BOTTOM = new Property<MaskLayout, Integer>(Integer.class, "maskBottom") {
        @Override
        public Integer get(MaskLayout maskLayout) {
            return Integer.valueOf(maskLayout.getMaskBottom());
        }

        @Override
        public void set(MaskLayout maskLayout, Integer value) {
            maskLayout.setMaskBottom(value.intValue());
        }
    };
    public static final Property<MaskLayout, Integer> PROPERTY_MASK_LEFT = new Property<MaskLayout, Integer>(Integer.class, "maskLeft") {
        @Override
        public Integer get(MaskLayout maskLayout) {
            return Integer.valueOf(maskLayout.getMaskLeft());
        }

        @Override
        public void set(MaskLayout maskLayout, Integer value) {
            maskLayout.setMaskLeft(value.intValue());
        }
    };
    public static final Property<MaskLayout, Integer> PROPERTY_MASK_RIGHT = new Property<MaskLayout, Integer>(Integer.class, "maskRight") {
        @Override
        public Integer get(MaskLayout maskLayout) {
            return Integer.valueOf(maskLayout.getMaskRight());
        }

        @Override
        public void set(MaskLayout maskLayout, Integer value) {
            maskLayout.setMaskRight(value.intValue());
        }
    };
    public static final Property<MaskLayout, Integer> PROPERTY_MASK_TOP = new Property<MaskLayout, Integer>(Integer.class, "maskTop") {
        @Override
        public Integer get(MaskLayout maskLayout) {
            return Integer.valueOf(maskLayout.getMaskTop());
        }

        @Override
        public void set(MaskLayout maskLayout, Integer value) {
            maskLayout.setMaskTop(value.intValue());
        }
    };
    /**
     * Static and reassigned by every instance's readAttributes from the same string resource;
     * children whose tag equals it are the ones sized and placed to the inset area.
     */
    private static String insetTag;
    private int maskBottom;
    /**
     * Read only from XML. It is not saved in SavedState and has no setter, so the outline and
     * elevation are set up once, in readAttributes.
     */
    private int maskElevation;
    private int maskLeft;
    private final Path maskPath = new Path();
    private int maskRight;
    private int maskTop;

    public MaskLayout(Context context) {
        super(context);
        readAttributes(null);
    }

    private void readAttributes(AttributeSet attributeSet) {
        insetTag = getContext().getString(R.string.newstream_tag_mask_inset);
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.MaskLayout, 0, 0);
        try {
            this.maskTop = (int) attributes.getDimension(R.styleable.MaskLayout_maskTop, Utils.dipToPixels(getContext(), 0.0f));
            this.maskRight = (int) attributes.getDimension(R.styleable.MaskLayout_maskRight, Utils.dipToPixels(getContext(), 0.0f));
            this.maskBottom = (int) attributes.getDimension(R.styleable.MaskLayout_maskBottom, Utils.dipToPixels(getContext(), 0.0f));
            this.maskLeft = (int) attributes.getDimension(R.styleable.MaskLayout_maskLeft, Utils.dipToPixels(getContext(), 0.0f));
            this.maskElevation = (int) attributes.getDimension(R.styleable.MaskLayout_maskElevation, Utils.dipToPixels(getContext(), 0.0f));
        } finally {
            attributes.recycle();
        }
        // With a positive elevation the view casts a shadow matching the inset rectangle through
        // MaskOutlineProvider, and clipToOutline also clips the content to that rectangle.
        if (this.maskElevation > 0) {
            setOutlineProvider(new MaskOutlineProvider());
            setClipToOutline(true);
            setElevation((float) this.maskElevation);
        }
        refreshMask();
    }

    private void refreshMask() {
        // Layout is requested only when a tagged child exists, because only those children depend
        // on the insets for size and position; the others just need the redraw below.
        if (hasChildInsets()) {
            requestLayout();
        }
        if (this.maskElevation > 0) {
            invalidateOutline();
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        this.maskPath.reset();
        // For example, a 300 by 200 view with left 10, top 20, right 30 and bottom 0 clips its
        // children to the rectangle from (10, 20) to (270, 200).
        this.maskPath.addRect((float) this.maskLeft, (float) this.maskTop, (float) (getWidth() - this.maskRight), (float) (getHeight() - this.maskBottom), Path.Direction.CW);
        canvas.clipPath(this.maskPath);
        // Clipping before super.dispatchDraw means only the children are masked; the layout's own
        // background, drawn earlier, is not.
        super.dispatchDraw(canvas);
    }

    public boolean hasChildInsets() {
        for (int i = 0; i < getChildCount(); i++) {
            // A child with no tag never matches, since equals on a String returns false for null.
            if (insetTag.equals(getChildAt(i).getTag())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-runs the refresh on attach so the layout, outline and redraw catch up with insets set
        // while the view was detached.
        refreshMask();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Tagged children are placed in this layout's own coordinates, so right - left and
            // bottom - top are its width and height. For example, a 300 by 200 layout with insets
            // 10, 20, 30 and 0 gives the child the box 10, 20, 270, 200. Untagged children keep
            // the placement FrameLayout gave them in super.
            if (insetTag.equals(child.getTag())) {
                int insetLeft = this.maskLeft;
                int insetTop = this.maskTop;
                child.layout(insetLeft, insetTop, (right - left) - this.maskRight, (bottom - top) - this.maskBottom);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal FrameLayout measure runs first; tagged children are then measured again with
        // exact inset sizes, replacing the size super gave them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        refreshMask();
        // Uses the sizes from the specs, not the measured size. With MeasureSpec.EXACTLY, tagged
        // children get exactly the inset area, e.g. width 300 with insets 10 and 30 gives 260.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec((width - this.maskLeft) - this.maskRight, View.MeasureSpec.EXACTLY);
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec((height - this.maskTop) - this.maskBottom, View.MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (insetTag.equals(child.getTag())) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Any other state object, such as one saved by a superclass alone, is handed straight to
        // super, and the insets stay as they are.
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        SavedState savedState = (SavedState) parcelable;
        // Super must get its own nested state, not the SavedState wrapper.
        super.onRestoreInstanceState(savedState.getSuperState());
        this.maskLeft = savedState.maskLeft;
        this.maskTop = savedState.maskTop;
        this.maskRight = savedState.maskRight;
        this.maskBottom = savedState.maskBottom;
        refreshMask();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(onSaveInstanceState);
        savedState.maskLeft = this.maskLeft;
        savedState.maskTop = this.maskTop;
        savedState.maskRight = this.maskRight;
        savedState.maskBottom = this.maskBottom;
        return savedState;
    }

    @TargetApi(21)
    private class MaskOutlineProvider extends ViewOutlineProvider {
        @Override
        public void getOutline(View view, Outline outline) {
            // Uses the same rectangle as dispatchDraw, so the shadow and the outline clip line up
            // with the clip on the children.
            outline.setRect(MaskLayout.this.maskLeft, MaskLayout.this.maskTop, view.getWidth() - MaskLayout.this.maskRight, view.getHeight() - MaskLayout.this.maskBottom);
        }

        private MaskOutlineProvider() {
        }
    }

    /**
     * Sets all four insets with a single refresh, instead of the four refreshes that calling each
     * setter would cause.
     */
    public void setMask(int left, int top, int right, int bottom) {
        this.maskLeft = left;
        this.maskTop = top;
        this.maskRight = right;
        this.maskBottom = bottom;
        refreshMask();
    }

    public void setMaskBottom(int maskBottom) {
        this.maskBottom = maskBottom;
        refreshMask();
    }

    public void setMaskBottomPercentage(@FloatRange(from = 0.0d, to = 1.0d) float percentage) {
        // Measured against the current height, so before the first layout getHeight() is 0 and the
        // inset becomes 0 whatever the fraction.
        this.maskBottom = toPixels(percentage, getHeight());
        refreshMask();
    }

    public void setMaskLeft(int maskLeft) {
        this.maskLeft = maskLeft;
        refreshMask();
    }

    public void setMaskLeftPercentage(@FloatRange(from = 0.0d, to = 1.0d) float percentage) {
        // Left and right fractions use the width; top and bottom fractions use the height.
        this.maskLeft = toPixels(percentage, getWidth());
        refreshMask();
    }

    public void setMaskRight(int maskRight) {
        this.maskRight = maskRight;
        refreshMask();
    }

    public void setMaskRightPercentage(@FloatRange(from = 0.0d, to = 1.0d) float percentage) {
        this.maskRight = toPixels(percentage, getWidth());
        refreshMask();
    }

    public void setMaskTop(int maskTop) {
        this.maskTop = maskTop;
        refreshMask();
    }

    public void setMaskTopPercentage(@FloatRange(from = 0.0d, to = 1.0d) float percentage) {
        this.maskTop = toPixels(percentage, getHeight());
        refreshMask();
    }

    private static class SavedState extends View.BaseSavedState {
        /**
         * Required by Parcelable so the system can rebuild a SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override // android.os.Parcelable.Creator
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private int maskBottom;
        private int maskLeft;
        private int maskRight;
        private int maskTop;

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            // The write order left, top, right, bottom must match the read order in the Parcel
            // constructor, or the values come back swapped on restore.
            parcel.writeInt(this.maskLeft);
            parcel.writeInt(this.maskTop);
            parcel.writeInt(this.maskRight);
            parcel.writeInt(this.maskBottom);
        }

        SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        private SavedState(Parcel parcel) {
            super(parcel);
            this.maskLeft = parcel.readInt();
            this.maskTop = parcel.readInt();
            this.maskRight = parcel.readInt();
            this.maskBottom = parcel.readInt();
        }
    }

    // Inset that leaves the given fraction of the total visible
    private int toPixels(@FloatRange(from = 0.0d, to = 1.0d) float percentage, int total) {
        // For example, 0.25 of a 400 pixel height gives 400 - 100 = 300, which leaves the 100
        // pixels nearest the opposite edge visible. A fraction of 1 gives 0, 0 gives the whole
        // size, and the cast truncates any fractional pixel.
        return (int) (((float) total) - (percentage * ((float) total)));
    }

    public MaskLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(attributeSet);
    }

    public MaskLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        readAttributes(attributeSet);
    }

    @TargetApi(21)
    public MaskLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        readAttributes(attributeSet);
    }

    public int getMaskBottom() {
        return this.maskBottom;
    }

    public int getMaskLeft() {
        return this.maskLeft;
    }

    public int getMaskRight() {
        return this.maskRight;
    }

    public int getMaskTop() {
        return this.maskTop;
    }
}
