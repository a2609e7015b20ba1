/*
 * Binds the blurred emphasised story promo layout, whose views are added into a caller-supplied
 * parent. inflate puts the resource's views straight into the parent, and bind then finds the
 * image view among the parent's descendants. The binding's root is that parent, so a parent is
 * required and there is no inflate overload without one.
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

public final class BlurredEmphasisedStoryPromoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView emphasizedCardImage;

  private BlurredEmphasisedStoryPromoBinding(@NonNull View rootView,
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
  public static BlurredEmphasisedStoryPromoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is then
    // called on parent rather than on a returned view.
    inflater.inflate(R.layout.blurred_emphasised_story_promo, parent);
    return bind(parent);
  }

  @NonNull
  public static BlurredEmphasisedStoryPromoBinding bind(@NonNull View rootView) {
    // The lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.emphasized_card_image;
      ImageView emphasizedCardImage = ViewBindings.findChildViewById(rootView, id);
      if (emphasizedCardImage == null) {
        break missingId;
      }

      // The root kept here is the view bind was given, the parent when reached through inflate, so
      // getRoot returns the container and not the image.
      return new BlurredEmphasisedStoryPromoBinding((View) rootView, emphasizedCardImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
