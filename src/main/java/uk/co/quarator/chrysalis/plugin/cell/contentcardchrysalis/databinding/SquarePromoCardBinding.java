/*
 * Binds the square_promo_card layout to typed fields: the two include badges as their own
 * bindings, the media badge group, icon and text, the flip and main images, the time stamp and the
 * title. inflate adds the layout straight into a parent and then binds that parent, so the fields
 * are children of the caller's view rather than of a new root. bind looks the views up in a fixed
 * order and fails on the first one that is absent.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class SquarePromoCardBinding implements ViewBinding {
  /**
   * The view the lookups start from; after inflate this is the parent that was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BreakingBadgeIncludeBinding breakingBadge;

  @NonNull
  public final LivePulseBadgeIncludeBinding livePulseBadge;

  @NonNull
  public final Group mediaBadgeGroup;

  @NonNull
  public final ImageView mediaBadgeIcon;

  @NonNull
  public final MaterialTextView mediaBadgeText;

  @NonNull
  public final ImageView squarePromoCardFlip;

  @NonNull
  public final ImageView squarePromoCardImage;

  @NonNull
  public final MaterialTextView timeStamp;

  @NonNull
  public final MaterialTextView title;

  private SquarePromoCardBinding(@NonNull View rootView, @NonNull BreakingBadgeIncludeBinding breakingBadge, @NonNull LivePulseBadgeIncludeBinding livePulseBadge, @NonNull Group mediaBadgeGroup, @NonNull ImageView mediaBadgeIcon, @NonNull MaterialTextView mediaBadgeText, @NonNull ImageView squarePromoCardFlip, @NonNull ImageView squarePromoCardImage, @NonNull MaterialTextView timeStamp, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.breakingBadge = breakingBadge;
    this.livePulseBadge = livePulseBadge;
    this.mediaBadgeGroup = mediaBadgeGroup;
    this.mediaBadgeIcon = mediaBadgeIcon;
    this.mediaBadgeText = mediaBadgeText;
    this.squarePromoCardFlip = squarePromoCardFlip;
    this.squarePromoCardImage = squarePromoCardImage;
    this.timeStamp = timeStamp;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This inflate always attaches, so a parent is required and becomes the binding's root.
   */
  @NonNull
  public static SquarePromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent and returns parent itself, which is
    // why bind is given parent.
    inflater.inflate(R.layout.square_promo_card, parent);
    return bind(parent);
  }

  @NonNull
  public static SquarePromoCardBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error below, and only a
    // complete set reaches the return inside it. Lookups run in field order, so only the first
    // absent view is reported.
    missingId: {
      id = R.id.breaking_badge;
      View breakingBadge = ViewBindings.findChildViewById(rootView, id);
      if (breakingBadge == null) {
        break missingId;
      }
      // The view found under this id is handed to BreakingBadgeIncludeBinding as its root.
      BreakingBadgeIncludeBinding binding_breakingBadge = BreakingBadgeIncludeBinding.bind(breakingBadge);

      id = R.id.live_pulse_badge;
      View livePulseBadge = ViewBindings.findChildViewById(rootView, id);
      if (livePulseBadge == null) {
        break missingId;
      }
      LivePulseBadgeIncludeBinding binding_livePulseBadge = LivePulseBadgeIncludeBinding.bind(livePulseBadge);

      id = R.id.media_badge_group;
      Group mediaBadgeGroup = ViewBindings.findChildViewById(rootView, id);
      if (mediaBadgeGroup == null) {
        break missingId;
      }

      id = R.id.media_badge_icon;
      ImageView mediaBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaBadgeIcon == null) {
        break missingId;
      }

      id = R.id.media_badge_text;
      MaterialTextView mediaBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (mediaBadgeText == null) {
        break missingId;
      }

      id = R.id.square_promo_card_flip;
      ImageView squarePromoCardFlip = ViewBindings.findChildViewById(rootView, id);
      if (squarePromoCardFlip == null) {
        break missingId;
      }

      id = R.id.square_promo_card_image;
      ImageView squarePromoCardImage = ViewBindings.findChildViewById(rootView, id);
      if (squarePromoCardImage == null) {
        break missingId;
      }

      id = R.id.time_stamp;
      MaterialTextView timeStamp = ViewBindings.findChildViewById(rootView, id);
      if (timeStamp == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SquarePromoCardBinding((View) rootView, binding_breakingBadge, binding_livePulseBadge, mediaBadgeGroup, mediaBadgeIcon, mediaBadgeText, squarePromoCardFlip, squarePromoCardImage, timeStamp, title);
    }
    // Example: when time_stamp is absent, id still holds R.id.time_stamp, so the message ends with
    // that id's full resource name. The local String can share the label's name because labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
