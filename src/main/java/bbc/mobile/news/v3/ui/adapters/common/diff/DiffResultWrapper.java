/*
 * Immutable pair of a DiffUtil result and the items it was computed for, so a consumer can set the
 * new items and dispatch the matching updates together.
 */
package bbc.mobile.news.v3.ui.adapters.common.diff;

import androidx.recyclerview.widget.DiffUtil;

public class DiffResultWrapper<T> {

  private final DiffUtil.DiffResult diffResult;
  private final T items;

  private DiffResultWrapper(final DiffUtil.DiffResult diffResult, final T items) {
    this.diffResult = diffResult;
    this.items = items;
  }

  public static <T> DiffResultWrapper<T> from(final DiffUtil.DiffResult diffResult, final T items) {
    return new DiffResultWrapper<>(diffResult, items);
  }

  public DiffUtil.DiffResult getDiffResult() {
    return diffResult;
  }

  public T getItems() {
    return items;
  }
}
