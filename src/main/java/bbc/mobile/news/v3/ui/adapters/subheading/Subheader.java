/*
 * Base type for header list items, whose clickability comes from whether onClick returns a
 * consumer rather than from a stored flag.
 */
package bbc.mobile.news.v3.ui.adapters.subheading;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.functions.Consumer;

import uk.co.quarator.rubik.plugin.util.Diffable;
import uk.co.quarator.rubik.plugin.util.Payloadable;

abstract class Subheader implements Diffable, Payloadable<String> {

  /**
   * A subclass changes clickability only by what it returns from onClick.
   */
  public boolean isClickable() {
    return onClick() != null;
  }

  @Nullable
  abstract Consumer<Object> onClick();

  @NonNull
  abstract String getText();
}
