/*
 * Spaces the items of a grid so that every column gets the same share of horizontal padding, with
 * full padding on the outer edges and between neighbours, plus padding below every item. View
 * holders that implement Insetable can opt out through hasInsets.
 */
package bbc.mobile.news.v3.ui.adapters.common.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import uk.co.quarator.cubit.adapter.Insetable;

/*
 * Insets items by the specified padding, making items on the
 * edges of the row have space on the outside of the item as well
 */
public class InsetItemDecoration extends RecyclerView.ItemDecoration {

  private final float padding;

  public InsetItemDecoration(
      final Context context,
      @DimenRes final int dimenId) {
    this(context.getResources()
        .getDimension(dimenId));
  }

  public InsetItemDecoration(
      @Dimension final float padding) {
    this.padding = padding;
  }

  private boolean shouldInset(
      final View view,
      final RecyclerView parent) {
    final RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
    if (viewHolder instanceof Insetable) {
      return ((Insetable) viewHolder).hasInsets();
    } else {
      return true;
    }
  }

  @Override public void getItemOffsets(
      final Rect outRect,
      final View view,
      final RecyclerView parent,
      final RecyclerView.State state) {
    // Returning here leaves outRect untouched for opted-out items.
    if (!shouldInset(view,
        parent)) {
      return;
    }

    // Both casts require the list to use a GridLayoutManager.
    final GridLayoutManager.LayoutParams layoutParams =
        (GridLayoutManager.LayoutParams) view.getLayoutParams();
    final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

    final float spanSize = layoutParams.getSpanSize();
    final float rowSize = layoutManager.getSpanCount() / spanSize;
    final float positionInRow = layoutParams.getSpanIndex() / spanSize;

    // With 2 spans, span size 1 and padding 16, column 0 gets left 16 and right 8, and column 1
    // gets left 8 and right 16, so the middle gap is 16 like the edges. A full-width item gives
    // rowSize 1 and 16 on both sides.
    outRect.left = (int) ((rowSize - positionInRow) / rowSize * padding);
    outRect.right = (int) ((positionInRow + 1) / rowSize * padding);

    outRect.bottom = (int) padding;
  }
}
