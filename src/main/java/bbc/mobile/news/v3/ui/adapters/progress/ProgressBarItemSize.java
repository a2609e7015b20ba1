/*
 * Pairs each progress item size with the layout height it applies: SMALL wraps its content and
 * LARGE matches the parent.
 */
package bbc.mobile.news.v3.ui.adapters.progress;

import android.view.ViewGroup;

public enum ProgressBarItemSize {
  SMALL(ViewGroup.LayoutParams.WRAP_CONTENT), LARGE(ViewGroup.LayoutParams.MATCH_PARENT);

  private final int fillType;

  ProgressBarItemSize(final int fillType) {
    this.fillType = fillType;
  }

  public int getFillType() {
    return fillType;
  }
}
