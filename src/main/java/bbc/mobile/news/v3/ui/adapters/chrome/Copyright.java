package bbc.mobile.news.v3.ui.adapters.chrome;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uk.co.quarator.rubik.plugin.util.Diffable;

public class Copyright implements Diffable {

  @Override public boolean contentsTheSame(
      @NotNull final Diffable item) {
    return this.equals(item);
  }

  @Nullable @Override public Object getPayload(
      @NotNull final Diffable item) {
    return null;
  }

  @Override public boolean itemTheSame(
      @NotNull final Diffable item) {
    return getClass()
        == item.getClass();
  }
}
