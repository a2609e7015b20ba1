/*
 * Binds the extended blurred emphasised promo layout, whose root view is the card layout itself.
 * inflate builds the view tree from the resource, adds it to the parent only on request, and
 * passes it to bind. rootView and emphasisedCard point to one object, so getRoot and the field
 * return the same card.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.ui.BlurredEmphasisedPromoCardLayout;

public final class BlurredEmphasisedPromoExtendedBinding implements ViewBinding {
  @NonNull
  private final BlurredEmphasisedPromoCardLayout rootView;

  @NonNull
  public final BlurredEmphasisedPromoCardLayout emphasisedCard;

  private BlurredEmphasisedPromoExtendedBinding(@NonNull BlurredEmphasisedPromoCardLayout rootView,
      @NonNull BlurredEmphasisedPromoCardLayout emphasisedCard) {
    this.rootView = rootView;
    this.emphasisedCard = emphasisedCard;
  }

  @Override
  @NonNull
  public BlurredEmphasisedPromoCardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlurredEmphasisedPromoExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlurredEmphasisedPromoExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching waits for addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.blurred_emphasised_promo_extended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlurredEmphasisedPromoExtendedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast takes the place of a child lookup, so a root of another type fails with
    // ClassCastException rather than a missing-id error.
    BlurredEmphasisedPromoCardLayout emphasisedCard = (BlurredEmphasisedPromoCardLayout) rootView;

    return new BlurredEmphasisedPromoExtendedBinding((BlurredEmphasisedPromoCardLayout) rootView,
         emphasisedCard);
  }
}
