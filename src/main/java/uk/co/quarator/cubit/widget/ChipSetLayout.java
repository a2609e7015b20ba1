/*
 * A RecyclerView that spaces every item by fixed left, top, right and bottom offsets read from
 * styled attributes. The constructor builds one decoration from those four dimensions, and
 * RecyclerView then asks it for each child's offsets during layout.
 */
package uk.co.quarator.cubit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.annotation.Dimension;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import uk.co.quarator.cubit.R;

public class ChipSetLayout extends RecyclerView {

    public ChipSetLayout(final Context context) {
        this(context, null);
    }

    public ChipSetLayout(final Context context, final @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChipSetLayout(final Context context, final @Nullable AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        
        // With the shorter constructors defStyle is 0, so values come from the XML attributes or
        // else the Widget_ChipSetLayout style; a missing attribute gives 0.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChipSetLayout, defStyle, R.style.Widget_ChipSetLayout);

        this.addItemDecoration(new ChipItemDecorator(
                typedArray.getDimension(R.styleable.ChipSetLayout_chipSetItemLeftPadding, 0F),
                typedArray.getDimension(R.styleable.ChipSetLayout_chipSetItemTopPadding, 0F),
                typedArray.getDimension(R.styleable.ChipSetLayout_chipSetItemRightPadding, 0F),
                typedArray.getDimension(R.styleable.ChipSetLayout_chipSetItemBottomPadding, 0F)
        ));

        typedArray.recycle();
    }

    private static class ChipItemDecorator extends ItemDecoration {

        private final float leftPadding;
        private final float topPadding;
        private final float rightPadding;
        private final float bottomPadding;

        ChipItemDecorator(
                final @Dimension float leftPadding,
                final @Dimension float topPadding,
                final @Dimension float rightPadding,
                final @Dimension float bottomPadding) {
            this.leftPadding = leftPadding;
            this.topPadding = topPadding;
            this.rightPadding = rightPadding;
            this.bottomPadding = bottomPadding;
        }

        @Override
        public void getItemOffsets(
                final Rect outRect,
                final View view,
                final RecyclerView parent,
                final State state) {
            // The base call clears the rect; all four sides are then overwritten, so only the
            // stored paddings decide the result.
            super.getItemOffsets(outRect, view, parent, state);

            // Each offset is truncated to whole pixels, so 8.6 becomes 8. The same offsets apply
            // to every item, so two neighbours side by side sit right plus left apart, e.g. 4 + 4
            // = 8 px.
            outRect.left = ((int) leftPadding);
            outRect.top = ((int) topPadding);
            outRect.right = ((int) rightPadding);
            outRect.bottom = ((int) bottomPadding);
        }
    }
}
