/*
 * Wraps an inflated image_led_promo_card layout whose root is a ContentCardLayout. The binding
 * exposes only that root and holds no child references. Both inflate overloads inflate the layout
 * and pass it to bind.
 */
package mobile.bbc.news.v3.indexui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mobile.bbc.news.v3.indexui.R;

import uk.co.quarator.rubik.contentcard.ContentCardLayout;

public final class ImageLedPromoCardBinding implements ViewBinding {
  @NonNull
  private final ContentCardLayout rootView;

  private ImageLedPromoCardBinding(@NonNull ContentCardLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ContentCardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLedPromoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLedPromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the view is added with addView rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.image_led_promo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLedPromoCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen, so a view whose class is not ContentCardLayout fails here with
    // ClassCastException.
    return new ImageLedPromoCardBinding((ContentCardLayout) rootView);
  }
}
