/*
 * Binds the item_card_row layout, whose root is a card holding badge, duration, image,
 * last-updated, link and title views, so a row adapter can set them directly. Both inflate
 * overloads funnel into bind. bind casts the root to CardView, resolves each child by id in a
 * fixed order, and throws on the first one that is absent. All references are final and are set
 * once in the private constructor.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class ItemCardRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the root card itself, not a child, so it is identical to rootView.
   */
  @NonNull
  public final CardView contentCard;

  @NonNull
  public final TextView contentCardBadge;

  @NonNull
  public final TextView contentCardDuration;

  @NonNull
  public final ImageView contentCardImage;

  @NonNull
  public final TextView contentCardLastUpdated;

  @NonNull
  public final TextView contentCardLink;

  @NonNull
  public final TextView contentCardTitle;

  /**
   * Reached only from bind, once every required child view has been found.
   */
  private ItemCardRowBinding(@NonNull CardView rootView, @NonNull CardView contentCard,
      @NonNull TextView contentCardBadge, @NonNull TextView contentCardDuration,
      @NonNull ImageView contentCardImage, @NonNull TextView contentCardLastUpdated,
      @NonNull TextView contentCardLink, @NonNull TextView contentCardTitle) {
    this.rootView = rootView;
    this.contentCard = contentCard;
    this.contentCardBadge = contentCardBadge;
    this.contentCardDuration = contentCardDuration;
    this.contentCardImage = contentCardImage;
    this.contentCardLastUpdated = contentCardLastUpdated;
    this.contentCardLink = contentCardLink;
    this.contentCardTitle = contentCardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated card itself rather than the parent.
    // The parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_card_row, parent, false);
    // attachToParent true with a null parent ends in NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // A root that is not a CardView throws ClassCastException here, before any child is
      // searched.
      CardView contentCard = (CardView) rootView;

      // Each id is stored in the id variable before its lookup, so a break always reports the id
      // that just failed. With badge and link both absent, the message names content_card_badge.
      id = R.id.content_card_badge;
      TextView contentCardBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentCardBadge == null) {
        break missingId;
      }

      id = R.id.content_card_duration;
      TextView contentCardDuration = ViewBindings.findChildViewById(rootView, id);
      if (contentCardDuration == null) {
        break missingId;
      }

      id = R.id.content_card_image;
      ImageView contentCardImage = ViewBindings.findChildViewById(rootView, id);
      if (contentCardImage == null) {
        break missingId;
      }

      id = R.id.content_card_last_updated;
      TextView contentCardLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (contentCardLastUpdated == null) {
        break missingId;
      }

      id = R.id.content_card_link;
      TextView contentCardLink = ViewBindings.findChildViewById(rootView, id);
      if (contentCardLink == null) {
        break missingId;
      }

      id = R.id.content_card_title;
      TextView contentCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentCardTitle == null) {
        break missingId;
      }

      // All six children were found, and the root is passed again as contentCard.
      return new ItemCardRowBinding((CardView) rootView, contentCard, contentCardBadge,
          contentCardDuration, contentCardImage, contentCardLastUpdated, contentCardLink,
          contentCardTitle);
    }
    // Converts the failing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
