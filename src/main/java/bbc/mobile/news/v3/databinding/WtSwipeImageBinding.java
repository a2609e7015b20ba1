package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

/**
 * Binds the swipe image layout's single ImageView. The layout is inflated directly into a required
 * parent, and that parent serves as the binding root for bind's lookup. A missing image view ends
 * in a NullPointerException naming its resource.
 */
public final class WtSwipeImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView wtSwipeImage;

  private WtSwipeImageBinding(@NonNull View rootView, @NonNull ImageView wtSwipeImage) {
    this.rootView = rootView;
    this.wtSwipeImage = wtSwipeImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WtSwipeImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent, and parent is what gets bound, so getRoot returns the
    // container, not a view of this layout.
    inflater.inflate(R.layout.wt_swipe_image, parent);
    return bind(parent);
  }

  @NonNull
  public static WtSwipeImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wt_swipe_image;
      ImageView wtSwipeImage = ViewBindings.findChildViewById(rootView, id);
      if (wtSwipeImage == null) {
        break missingId;
      }

      return new WtSwipeImageBinding(rootView, wtSwipeImage);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
