/*
 * Scales the image by setting its matrix each time the view's frame is set. The scale is uniform
 * and the image is pinned at the top-left corner. The drawable is enlarged until it covers the
 * view and is never shrunk, so any overflow is cut off at the right or bottom.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import bbc.mobile.news.v3.view.FadeImageView;

public class TopCropImageView extends FadeImageView {

    public TopCropImageView(Context context) {
        super(context);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Nothing to scale until an image has been set
        if (getDrawable() == null) {
            return changed;
        }
        Matrix matrix = getImageMatrix();
        // For example, a 1000x500 view and an 800x600 drawable give 1.25 and 0.83; 0.83 is raised
        // to 1, then both become 1.25, so 250 px are cut off at the bottom.
        float scaleFactorWidth = (float) getWidth() / getDrawable().getIntrinsicWidth();
        float scaleFactorHeight = (float) getHeight() / getDrawable().getIntrinsicHeight();

        // Clamping at 1 means a drawable larger than the view in both directions is drawn unscaled
        // from the top-left.
        if(scaleFactorWidth < 1.0f) {
            scaleFactorWidth = 1.0f;
        }

        if(scaleFactorHeight < 1.0f) {
            scaleFactorHeight = 1.0f;
        }

        if(scaleFactorHeight > 1.0f || scaleFactorWidth > 1.0f) {
            scaleFactorWidth = scaleFactorHeight = Math.max(scaleFactorWidth, scaleFactorHeight);
        }

        // The pivot at 0,0 keeps the top-left corner fixed while scaling.
        matrix.setScale(scaleFactorWidth, scaleFactorHeight, 0, 0);
        setImageMatrix(matrix);

        return changed;

    }
}
