/*
 * Image view that desaturates each drawable it is given by attaching a ColorMatrix saturation
 * filter, with the saturation read from an XML attribute. setImageDrawable routes every non-null
 * drawable through convertToGrayscale, except in the layout editor.
 */
package bbc.mobile.news.v3.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import bbc.mobile.news.v3.R;

public class GreyScaleImageView extends AppCompatImageView {
    float greyScale;

    public GreyScaleImageView(Context context) {
        super(context);
        this.greyScale = 0.0f;
        readAttributes(null);
    }

    private void readAttributes(AttributeSet attributeSet) {
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.GreyScaleImageView, 0, 0);
        try {
            // Reads the styleable's first attribute. Under ColorMatrix.setSaturation, 0 gives full
            // grey and 1 keeps the original colours.
            this.greyScale = attributes.getFloat(0, 0.0f);
        } finally {
            attributes.recycle();
        }
        // A drawable already present, such as one set before the attribute was read, is passed
        // through again so it gets the saturation just read.
        if (getDrawable() != null) { setImageDrawable(getDrawable()); }
    }

    protected Drawable convertToGrayscale(Drawable drawable) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(this.greyScale);
        // The drawable is mutated first so the filter does not reach other users of its state,
        // and the mutated drawable is returned.
        drawable = drawable.mutate();
        drawable.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return drawable;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (!isInEditMode() && drawable != null) {
            drawable = convertToGrayscale(drawable);
        }
        super.setImageDrawable(drawable);
    }

    public GreyScaleImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.greyScale = 0.0f;
        readAttributes(attributeSet);
    }

    public GreyScaleImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.greyScale = 0.0f;
        readAttributes(attributeSet);
    }

    public float getGreyScale() {
        return this.greyScale;
    }

    /**
     * Only stores the value; a drawable already shown keeps its old filter until it is passed to
     * setImageDrawable again.
     */
    public void setGreyScale(float greyScale) {
        this.greyScale = greyScale;
    }
}
