/*
 * Wraps the root of the emphasised story promo root layout, which is an
 * EmphasisedPromoCardComponent, so callers get that component typed without casting it themselves.
 * inflate creates the view detached, optionally adds it to the parent, then passes it to bind.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.ui.EmphasisedPromoCardComponent;

public final class EmphasisedStoryPromoRootBinding implements ViewBinding {
  @NonNull
  private final EmphasisedPromoCardComponent rootView;

  private EmphasisedStoryPromoRootBinding(@NonNull EmphasisedPromoCardComponent rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EmphasisedPromoCardComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static EmphasisedStoryPromoRootBinding bind(@NonNull View rootView) {
    // The explicit null check gives a named exception before the cast; a non-null view of any
    // other class fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmphasisedStoryPromoRootBinding((EmphasisedPromoCardComponent) rootView);
  }

  @NonNull
  public static EmphasisedStoryPromoRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmphasisedStoryPromoRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the inflater uses parent only for layout
    // parameters; attaching happens below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.emphasised_story_promo_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
