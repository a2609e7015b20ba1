/*
 * Maps a column count to the spans one cell takes out of 12: 2 gives HALF (6), 3 THIRD (4), 4
 * QUARTER (3), and any other count, including 0 or 1, gives FULL (12).
 */
package bbc.mobile.news.v3.ui.adapters.common.span;

public enum SpanSize {
  FULL(12), HALF(6), THIRD(4), QUARTER(3);

  private final int spanCount;

  SpanSize(final int spanCount) {
    this.spanCount = spanCount;
  }

  public static SpanSize from(final int columnCount) {
    switch (columnCount) {
      case 2:
        return HALF;
      case 3:
        return THIRD;
      case 4:
        return QUARTER;
      default:
        return FULL;
    }
  }

  public int getSpanCount() {
    return spanCount;
  }
}
