package bbc.mobile.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A gallery whose items start at its left edge: while the first item is selected, the row is laid
 * out from the left padding instead of centred on the selection.
 */
public class LeftAlignedGallery extends Gallery {

    public LeftAlignedGallery(Context context) {
        super(context);
    }

    public LeftAlignedGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftAlignedGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0 && getFirstVisiblePosition() == 0) {
            int offset = getPaddingLeft() - getChildAt(0).getLeft();
            if (offset < 0) {
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).offsetLeftAndRight(offset);
                }
            }
        }
    }
}
