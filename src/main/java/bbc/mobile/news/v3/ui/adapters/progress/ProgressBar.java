/*
 * List item that stands for a loading indicator and holds only its size. Any two ProgressBar items
 * are the same item by class. Content equality uses equals, which this class does not override, so
 * it is identity: a new instance always counts as changed content.
 */
package bbc.mobile.news.v3.ui.adapters.progress;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uk.co.quarator.rubik.plugin.util.Diffable;
import uk.co.quarator.rubik.plugin.util.Payloadable;

public class ProgressBar implements Diffable, Payloadable {

  private final ProgressBarItemSize progressBarItemSize;

  private ProgressBar(final ProgressBarItemSize progressBarItemSize) {
    this.progressBarItemSize = progressBarItemSize;
  }

  public static ProgressBar create(final ProgressBarItemSize progressBarItemSize) {
    return new ProgressBar(progressBarItemSize);
  }

  /**
   * Without a size the bar defaults to LARGE, which matches the parent's height.
   */
  public static ProgressBar create() {
    return new ProgressBar(ProgressBarItemSize.LARGE);
  }

  @Override
  public boolean contentsTheSame(@NotNull final Diffable diffable) {
    return this.equals(diffable);
  }

  /**
   * The no-argument payload is the size, while the diff payload is null.
   */
  @Override
  public Object getPayload() {
    return progressBarItemSize;
  }

  @Nullable
  @Override
  public Object getPayload(@NotNull Diffable diffable) {
    return null;
  }

  public ProgressBarItemSize getProgressBarItemSize() {
    return progressBarItemSize;
  }

  @Override
  public boolean itemTheSame(@NotNull final Diffable diffable) {
    return this.getClass() == diffable.getClass();
  }
}
