/*
 * Pushes the last adapter item down to the bottom of the list whenever the content is shorter than
 * the RecyclerView.
 */
package bbc.mobile.news.v3.ui.adapters.common.decoration;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PinLastItemToBottomItemDecoration extends RecyclerView.ItemDecoration {

  @Override public void onDrawOver(final Canvas c, final RecyclerView parent,
      final RecyclerView.State state) {
    super.onDrawOver(c, parent, state);
    final View v = parent.getLayoutManager().findViewByPosition(state.getItemCount() - 1);
    if (v != null && v.getBottom() < parent.getHeight()) {
      // getBottom ignores translation, so the shift works out the same each frame: a height of
      // 1000 and a bottom of 800 give 200. Once the item reaches the bottom, the translation
      // returns to 0.
      v.setTranslationY(parent.getHeight() - v.getBottom());
    } else if (v != null){
      v.setTranslationY(0);
    }
  }
}
