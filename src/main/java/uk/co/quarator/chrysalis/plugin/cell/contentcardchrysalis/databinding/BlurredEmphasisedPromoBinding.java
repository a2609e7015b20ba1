/*
 * Binds the blurred emphasised promo layout, whose root is itself the card layout. inflate turns
 * the resource into a view, optionally adds it to a parent, and hands it to bind, which wraps it.
 * The root and the emphasisedCard field are the same object, so the binding does no child lookups.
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

public final class BlurredEmphasisedPromoBinding implements ViewBinding {
  @NonNull
  private final BlurredEmphasisedPromoCardLayout rootView;

  @NonNull
  public final BlurredEmphasisedPromoCardLayout emphasisedCard;

  private BlurredEmphasisedPromoBinding(@NonNull BlurredEmphasisedPromoCardLayout rootView,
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
  public static BlurredEmphasisedPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlurredEmphasisedPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attachment happens only through addView below; attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.blurred_emphasised_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlurredEmphasisedPromoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup: the root view is cast directly, so binding a view of any other type
    // throws ClassCastException.
    BlurredEmphasisedPromoCardLayout emphasisedCard = (BlurredEmphasisedPromoCardLayout) rootView;

    return new BlurredEmphasisedPromoBinding((BlurredEmphasisedPromoCardLayout) rootView,
         emphasisedCard);
  }
}
