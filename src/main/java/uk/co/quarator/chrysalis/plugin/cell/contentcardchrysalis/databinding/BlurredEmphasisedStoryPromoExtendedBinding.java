/*
 * Binds the extended story promo layout by adding its views into a caller-supplied parent. inflate
 * adds them under the parent, and bind searches that parent for the card image and keeps the
 * parent as the binding's root. A null parent is rejected up front, since the parent is what the
 * binding returns as its root.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class BlurredEmphasisedStoryPromoExtendedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView emphasizedCardImage;

  private BlurredEmphasisedStoryPromoExtendedBinding(@NonNull View rootView,
      @NonNull ImageView emphasizedCardImage) {
    this.rootView = rootView;
    this.emphasizedCardImage = emphasizedCardImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlurredEmphasisedStoryPromoExtendedBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches the views, so the image lookup in bind
    // must run on parent.
    inflater.inflate(R.layout.blurred_emphasised_story_promo_extended, parent);
    return bind(parent);
  }

  @NonNull
  public static BlurredEmphasisedStoryPromoExtendedBinding bind(@NonNull View rootView) {
    // The lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.emphasized_card_image;
      ImageView emphasizedCardImage = ViewBindings.findChildViewById(rootView, id);
      if (emphasizedCardImage == null) {
        break missingId;
      }

      // getRoot will return the view passed to bind, here the parent container, not the inflated
      // image itself.
      return new BlurredEmphasisedStoryPromoExtendedBinding((View) rootView, emphasizedCardImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
