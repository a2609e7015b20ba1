/*
 * Wraps the card inflated from the item_card_grid_cell layout and keeps typed references to its
 * six labelled child views, so callers can fill a grid cell without repeated lookups. Both inflate
 * overloads end in bind. bind casts the root to a CardView, looks up each required child by id,
 * and then either builds the binding or throws an exception naming the first id it could not find.
 * The constructor is private, so instances come only through inflate or bind, and every field is
 * final once set.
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

public final class ItemCardGridCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because the layout's root is the card itself and bind passes the cast
   * root for both.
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
   * Private, so every instance comes from bind after all child lookups have returned non-null
   * views.
   */
  private ItemCardGridCellBinding(@NonNull CardView rootView, @NonNull CardView contentCard,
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
  public static ItemCardGridCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardGridCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated card rather than the
    // parent, which bind needs to cast. The parent is still used to build layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_card_grid_cell, parent, false);
    // Passing true with a null parent throws NullPointerException here, so attaching needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardGridCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a CardView fails with ClassCastException
      // before any child lookup.
      CardView contentCard = (CardView) rootView;

      // Lookups run in a fixed order and stop at the first miss. If both the badge and the title
      // are missing, the error names only content_card_badge.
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

      // Reached only when all six lookups succeed. rootView fills both the root slot and the
      // contentCard slot.
      return new ItemCardGridCellBinding((CardView) rootView, contentCard, contentCardBadge,
          contentCardDuration, contentCardImage, contentCardLastUpdated, contentCardLink,
          contentCardTitle);
    }
    // getResourceName gives the package:type/entry form, for example ending in
    // id/content_card_title, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
