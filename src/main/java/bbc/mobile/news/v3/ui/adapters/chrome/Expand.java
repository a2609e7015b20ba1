/*
 * A list item for a show more / show less toggle that holds an expanded flag and reports each
 * change to a callback. Equality and hashing rest only on the id, so the flag never affects
 * diffing.
 */
package bbc.mobile.news.v3.ui.adapters.chrome;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uk.co.quarator.rubik.plugin.util.Diffable;

public class Expand implements Diffable {

  private final String expandId;
  private boolean expanded;
  private final Callback callback;

  public Expand(final String id, final Callback callback) {
    expandId = id;
    this.callback = callback;
  }

  public interface Callback {

    void onExpandStateChanged(final boolean expanded);
  }

  /**
   * Fires the callback on every call, even when the value is unchanged, so the callback given to
   * the constructor must not be null.
   */
  void setExpanded(final boolean value) {
    expanded = value;
    callback.onExpandStateChanged(expanded);
  }

  @Override public boolean equals(
      final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Expand)) {
      return false;
    }
    final Expand moreNewsheader = (Expand) o;
    return Objects.equals(this.expandId,
        moreNewsheader.expandId);
  }

  boolean getExpanded() {
    return expanded;
  }

  /**
   * Because equals ignores expanded, two toggles with the same id still count as unchanged after
   * the state flips.
   */
  @Override public boolean contentsTheSame(
      @NotNull final Diffable item) {
    return this.equals(item);
  }

  @Nullable @Override public Object getPayload(
      @NotNull final Diffable item) {
    return null;
  }

  @Override public int hashCode() {
    return Objects.hash(this.expandId);
  }

  @Override public boolean itemTheSame(
      @NotNull final Diffable item) {
    return getClass()
        == item.getClass();
  }
}
