package bbc.mobile.news.v3.ui.adapters.common.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fills the space of every item view that is laid out but invisible (for example while its content
 * loads) with one colour, so the list shows placeholders instead of gaps.
 */
public class TintInvisibleViewDecoration extends RecyclerView.ItemDecoration {

  private final Paint paint = new Paint();

  public TintInvisibleViewDecoration(@ColorInt int color) {
    paint.setColor(color);
  }

  @Override public void onDraw(final Canvas c, final RecyclerView parent,
      final RecyclerView.State state) {
    super.onDraw(c, parent, state);
    for (int i = 0; i < parent.getChildCount(); i++) {
      final View child = parent.getChildAt(i);
      if (child.getVisibility() == View.INVISIBLE) {
        c.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), paint);
      }
    }
  }
}
