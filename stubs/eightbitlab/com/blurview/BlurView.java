/*
 * Stand-in for the BlurView library (eightbitlab.com.blurview), which no registry serves. A small
 * local replacement written from the app's calls: it draws a blurred copy of the view it is set
 * up with behind its own children.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {

    private ViewGroup blurRoot;
    private BlurAlgorithm blurAlgorithm;
    private float blurRadius = 16f;
    private boolean fixedTransformationMatrix;
    private int[] rootOffset;
    private boolean drawingRoot;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Blurs what the given view draws under this view's bounds. */
    public BlurView setupWith(ViewGroup rootView) {
        blurRoot = rootView;
        rootOffset = null;
        setWillNotDraw(false);
        return this;
    }

    public BlurView setBlurAlgorithm(BlurAlgorithm algorithm) {
        blurAlgorithm = algorithm;
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        blurRadius = radius;
        return this;
    }

    /** When set, the position relative to the blurred view is measured once, not on every draw. */
    public BlurView setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix) {
        fixedTransformationMatrix = hasFixedTransformationMatrix;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!drawingRoot && blurRoot != null && blurAlgorithm != null && getWidth() > 0 && getHeight() > 0) {
            if (rootOffset == null || !fixedTransformationMatrix) {
                int[] own = new int[2];
                int[] root = new int[2];
                getLocationInWindow(own);
                blurRoot.getLocationInWindow(root);
                rootOffset = new int[] {own[0] - root[0], own[1] - root[1]};
            }
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas internal = new Canvas(bitmap);
            internal.translate(-rootOffset[0], -rootOffset[1]);
            drawingRoot = true;
            try {
                blurRoot.draw(internal);
            } finally {
                drawingRoot = false;
            }
            canvas.drawBitmap(blurAlgorithm.blur(bitmap, blurRadius), 0f, 0f, null);
        }
        super.draw(canvas);
    }
}
