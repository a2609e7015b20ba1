/*
 * Binds the highlighted promo card layout: a barrier, breaking and timestamp labels, a title, and
 * a nested live badge whose own views are bound through LiveBadgeIncludeBinding. inflate adds the
 * layout's views directly into the parent and binds that parent. bind resolves each ID in order
 * and throws with the first missing resource name.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class HighlightedPromoCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A Barrier is a ConstraintLayout helper rather than a drawn widget, but it must still exist
   * beneath the root or bind throws.
   */
  @NonNull
  public final Barrier badgeBarrier;

  @NonNull
  public final MaterialTextView breaking;

  /**
   * Held as a nested binding rather than a raw view; its root is the view with ID liveBox, so its
   * own fields give access to the icon and title inside.
   */
  @NonNull
  public final LiveBadgeIncludeBinding liveBox;

  @NonNull
  public final MaterialTextView timestamp;

  @NonNull
  public final MaterialTextView title;

  private HighlightedPromoCardBinding(@NonNull View rootView, @NonNull Barrier badgeBarrier,
      @NonNull MaterialTextView breaking, @NonNull LiveBadgeIncludeBinding liveBox,
      @NonNull MaterialTextView timestamp, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.badgeBarrier = badgeBarrier;
    this.breaking = breaking;
    this.liveBox = liveBox;
    this.timestamp = timestamp;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightedPromoCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource ID.
    int id;
    missingId: {
      id = R.id.badgeBarrier;
      Barrier badgeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (badgeBarrier == null) {
        break missingId;
      }

      id = R.id.breaking;
      MaterialTextView breaking = ViewBindings.findChildViewById(rootView, id);
      if (breaking == null) {
        break missingId;
      }

      // Only presence is checked here; the view's type is checked by the nested bind below.
      id = R.id.liveBox;
      View liveBox = ViewBindings.findChildViewById(rootView, id);
      if (liveBox == null) {
        break missingId;
      }
      // Binding the include can itself throw. It throws a NullPointerException naming liveIcon or
      // liveTitle if either is absent, or a ClassCastException if liveBox is not a LinearLayout.
      // Either failure skips the remaining timestamp and title checks.
      LiveBadgeIncludeBinding binding_liveBox = LiveBadgeIncludeBinding.bind(liveBox);

      id = R.id.timestamp;
      MaterialTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HighlightedPromoCardBinding((View) rootView, badgeBarrier, breaking, binding_liveBox,
          timestamp, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HighlightedPromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails early with the name "parent", because the views are attached straight
    // into it and parent becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.highlighted_promo_card, parent);
    return HighlightedPromoCardBinding.bind(parent);
  }
}
