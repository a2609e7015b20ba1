/*
 * Wraps an inflated layout whose root is itself a RecyclerView, exposing that one view both as the
 * binding root and as the item holder field. Callers either use one of the two inflate overloads,
 * which both end in bind, or pass an existing view straight to bind.
 */
package uk.co.quarator.rubik.plugin.cell.card.carousel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.rubik.plugin.cell.card.carousel.R;

public final class RubikViewCarouselHolderBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rubikCarouselItemHolder;

  private RubikViewCarouselHolderBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rubikCarouselItemHolder) {
    this.rootView = rootView;
    this.rubikCarouselItemHolder = rubikCarouselItemHolder;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikViewCarouselHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikViewCarouselHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, so a given parent only supplies layout params;
    // addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.rubik_view_carousel_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikViewCarouselHolderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no child views to look up, so the holder and the root are the same object; a
    // root that is not a RecyclerView fails here with a ClassCastException.
    RecyclerView rubikCarouselItemHolder = (RecyclerView) rootView;

    return new RubikViewCarouselHolderBinding((RecyclerView) rootView, rubikCarouselItemHolder);
  }
}
