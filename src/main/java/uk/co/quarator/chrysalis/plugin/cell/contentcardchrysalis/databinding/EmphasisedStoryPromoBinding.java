/*
 * Binds the views of the emphasised story promo layout to typed fields, so callers reach the
 * badge, image, live badge, date and title views without looking them up themselves. inflate adds
 * the layout's views straight into a given parent and then hands that parent to bind. bind looks
 * up each child by ID in a fixed order. It either builds the binding or throws with the name of
 * the first ID it could not find. Once built, every field is final and points at a view beneath
 * the root.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class EmphasisedStoryPromoBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent itself, because the
   * layout's views are added directly into it.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on this badge container without
   * a cast.
   */
  @NonNull
  public final View contentCardBadge;

  @NonNull
  public final ImageView contentCardBadgeIcon;

  @NonNull
  public final MaterialTextView contentCardBadgeText;

  @NonNull
  public final MaterialTextView contentCardOrderedBadge;

  @NonNull
  public final MaterialTextView dateAgoText;

  @NonNull
  public final ImageView emphasizedCardImage;

  @NonNull
  public final MaterialTextView emphasizedCardLiveBadge;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Found beneath the root by ID rather than being the root, so it is a ConstraintLayout nested
   * inside whatever view bind received.
   */
  @NonNull
  public final ConstraintLayout topStoriesItemCard;

  private EmphasisedStoryPromoBinding(@NonNull View rootView, @NonNull View contentCardBadge,
      @NonNull ImageView contentCardBadgeIcon, @NonNull MaterialTextView contentCardBadgeText,
      @NonNull MaterialTextView contentCardOrderedBadge, @NonNull MaterialTextView dateAgoText,
      @NonNull ImageView emphasizedCardImage, @NonNull MaterialTextView emphasizedCardLiveBadge,
      @NonNull MaterialTextView titleText, @NonNull ConstraintLayout topStoriesItemCard) {
    this.rootView = rootView;
    this.contentCardBadge = contentCardBadge;
    this.contentCardBadgeIcon = contentCardBadgeIcon;
    this.contentCardBadgeText = contentCardBadgeText;
    this.contentCardOrderedBadge = contentCardOrderedBadge;
    this.dateAgoText = dateAgoText;
    this.emphasizedCardImage = emphasizedCardImage;
    this.emphasizedCardLiveBadge = emphasizedCardLiveBadge;
    this.titleText = titleText;
    this.topStoriesItemCard = topStoriesItemCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmphasisedStoryPromoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource ID.
    int id;
    // Lookups run in field order and stop at the first miss. If both date_ago_text and title_text
    // are absent, id still holds R.id.date_ago_text when the block is left, so only that name is
    // reported.
    missingId: {
      id = R.id.content_card_badge;
      // findChildViewById searches the views beneath rootView, not rootView itself, so a matching
      // ID on the root does not satisfy this check.
      View contentCardBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentCardBadge == null) {
        break missingId;
      }

      id = R.id.content_card_badge_icon;
      ImageView contentCardBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentCardBadgeIcon == null) {
        break missingId;
      }

      id = R.id.content_card_badge_text;
      MaterialTextView contentCardBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (contentCardBadgeText == null) {
        break missingId;
      }

      id = R.id.content_card_ordered_badge;
      MaterialTextView contentCardOrderedBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentCardOrderedBadge == null) {
        break missingId;
      }

      id = R.id.date_ago_text;
      MaterialTextView dateAgoText = ViewBindings.findChildViewById(rootView, id);
      if (dateAgoText == null) {
        break missingId;
      }

      id = R.id.emphasized_card_image;
      ImageView emphasizedCardImage = ViewBindings.findChildViewById(rootView, id);
      if (emphasizedCardImage == null) {
        break missingId;
      }

      id = R.id.emphasized_card_live_badge;
      MaterialTextView emphasizedCardLiveBadge = ViewBindings.findChildViewById(rootView, id);
      if (emphasizedCardLiveBadge == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_stories_item_card;
      ConstraintLayout topStoriesItemCard = ViewBindings.findChildViewById(rootView, id);
      if (topStoriesItemCard == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so no field of the new binding is null.
      return new EmphasisedStoryPromoBinding((View) rootView, contentCardBadge, contentCardBadgeIcon,
          contentCardBadgeText, contentCardOrderedBadge, dateAgoText, emphasizedCardImage,
          emphasizedCardLiveBadge, titleText, topStoriesItemCard);
    }
    // id holds the ID of the failed lookup; getResourceName turns it into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmphasisedStoryPromoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views are attached straight into parent, and parent then becomes the binding's
    // root, so a null parent fails here with the name "parent" rather than deeper in the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the views to parent; its return value is ignored because
    // parent itself is bound next.
    inflater.inflate(R.layout.emphasised_story_promo, parent);
    return EmphasisedStoryPromoBinding.bind(parent);
  }
}
