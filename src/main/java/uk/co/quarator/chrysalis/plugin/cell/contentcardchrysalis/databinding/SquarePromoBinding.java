/*
 * Binds the square_promo layout, whose root view is itself a SquarePromoCardComponent, so the
 * binding holds only that root. Both inflate paths end in bind, which casts the view it is given.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.chrysalis.contentcard.square.SquarePromoCardComponent;
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class SquarePromoBinding implements ViewBinding {
  @NonNull
  private final SquarePromoCardComponent rootView;

  private SquarePromoBinding(@NonNull SquarePromoCardComponent rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquarePromoCardComponent getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static SquarePromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquarePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.square_promo, parent, false);
    // attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquarePromoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SquarePromoCardComponent fails this cast with a ClassCastException.
    return new SquarePromoBinding((SquarePromoCardComponent) rootView);
  }
}
