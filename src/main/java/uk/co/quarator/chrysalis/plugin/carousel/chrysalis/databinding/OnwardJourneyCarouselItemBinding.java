/*
 * Binds the onward journey carousel card. The layout's root is itself the card and holds a title
 * text view. inflate builds the layout and hands its root to bind, which casts the root and looks
 * for the title. A binding is returned only when both succeed; a missing title gives a
 * NullPointerException naming its id.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R;

public final class OnwardJourneyCarouselItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView carouselItemCard;

  @NonNull
  public final MaterialTextView carouselItemTitle;

  private OnwardJourneyCarouselItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView carouselItemCard, @NonNull MaterialTextView carouselItemTitle) {
    this.rootView = rootView;
    this.carouselItemCard = carouselItemCard;
    this.carouselItemTitle = carouselItemTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnwardJourneyCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnwardJourneyCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the root's layout params, and
    // attaching is done separately. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.onward_journey_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnwardJourneyCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card field and the root are the same view; a root that is not a MaterialCardView fails
      // here with a ClassCastException.
      MaterialCardView carouselItemCard = (MaterialCardView) rootView;

      id = R.id.carousel_item_title;
      MaterialTextView carouselItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemTitle == null) {
        break missingId;
      }

      return new OnwardJourneyCarouselItemBinding((MaterialCardView) rootView, carouselItemCard,
          carouselItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
