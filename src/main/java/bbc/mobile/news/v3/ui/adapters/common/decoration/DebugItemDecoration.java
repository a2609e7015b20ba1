/*
 * Paints a debugging overlay on a RecyclerView after its children are drawn. Each visible child
 * gets a red outline around its decorated bounds. The gaps between those bounds and the view
 * itself are filled, one colour per side, to show the space that item decorations add. Both sets
 * of bounds are worked out per child in instance fields that are overwritten on every pass of the
 * loop.
 */
package bbc.mobile.news.v3.ui.adapters.common.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;

/*
 * Draws a red border around every visible item in the recycler view and fills
 * the decorated space on each side with a colour.
 */
public class DebugItemDecoration extends RecyclerView.ItemDecoration {

  private final Paint paint = new Paint();
  private final int storiesAccentColor;
  private final int kingfisherColor;
  private final int royalColor;
  private final int humpbackColor;

  private int decoratedLeft;
  private int decoratedTop;
  private int decoratedRight;
  private int decoratedBottom;
  private int viewLeft;
  private int viewTop;
  private int viewRight;
  private int viewBottom;

  public DebugItemDecoration(
      final Context context) {
    storiesAccentColor = ContextCompat.getColor(context,
        R.color.bbc_stories_accent);
    kingfisherColor = ContextCompat.getColor(context,
        R.color.bbc_kingfisher);
    royalColor = ContextCompat.getColor(context,
        R.color.bbc_royal);
    humpbackColor = ContextCompat.getColor(context,
        R.color.bbc_humpback);
  }

  @Override public void onDrawOver(
      final Canvas c,
      final RecyclerView parent,
      final RecyclerView.State state) {
    final int childCount = parent.getChildCount();
    for (int i = 0;
         i < childCount;
         i++) {
      final View child = parent.getChildAt(i);
      final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
      // Both sets of bounds add the child's translation so the overlay follows items while they
      // animate; the float translation is truncated to whole pixels.
      decoratedLeft = layoutManager.getDecoratedLeft(child)
          + (int) child.getTranslationX();
      decoratedTop = layoutManager.getDecoratedTop(child)
          + (int) child.getTranslationY();
      decoratedRight = layoutManager.getDecoratedRight(child)
          + (int) child.getTranslationX();
      decoratedBottom = layoutManager.getDecoratedBottom(child)
          + (int) child.getTranslationY();
      viewLeft = child.getLeft()
          + (int) child.getTranslationX();
      viewTop = child.getTop()
          + (int) child.getTranslationY();
      viewRight = child.getRight()
          + (int) child.getTranslationX();
      viewBottom = child.getBottom()
          + (int) child.getTranslationY();

      // View bounds
      paint.setColor(Color.RED);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(1);
      c.drawRect(decoratedLeft,
          decoratedTop,
          decoratedRight,
          decoratedBottom,
          paint);

      // The fills are drawn after the outline, so they can cover the part of its stroke that falls
      // inside the decorated bounds.
      paint.setStyle(Paint.Style.FILL);

      // Left
      paint.setColor(storiesAccentColor);
      // Each side rect runs from the decorated edge to the view edge. With decoratedLeft 0 and
      // viewLeft 16 it is a 16 pixel strip; a side with no inset gives a zero-width rect that
      // draws nothing.
      c.drawRect(decoratedLeft,
          decoratedTop,
          viewLeft,
          decoratedBottom,
          paint);

      // Top
      paint.setColor(kingfisherColor);
      // Later strips paint over earlier ones at the corners: top over left, right over top, and
      // bottom over both side strips.
      c.drawRect(decoratedLeft,
          decoratedTop,
          decoratedRight,
          viewTop,
          paint);

      // Right
      paint.setColor(royalColor);
      c.drawRect(viewRight,
          decoratedTop,
          decoratedRight,
          decoratedBottom,
          paint);

      // Bottom
      paint.setColor(humpbackColor);
      c.drawRect(decoratedLeft,
          viewBottom,
          decoratedRight,
          decoratedBottom,
          paint);
    }
  }
}
