/*
 * Finds the caption and the zoomable PhotoView of the full-screen image layout by id and keeps
 * them together with the layout's ConstraintLayout root. Both inflate overloads inflate the
 * layout, add it to the parent only when asked, and pass the layout's own root to bind. bind
 * throws on the first id it cannot find, checking the caption before the image.
 */
package uk.co.quarator.rubik.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import uk.co.quarator.rubik.image.R;

/**
 * Binding of the full-screen image: the zoomable image and its caption over it.
 */
public final class RubikItemFullscreenImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rubikGalleryCaption;

  @NonNull
  public final PhotoView rubikGalleryImage;

  private RubikItemFullscreenImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rubikGalleryCaption, @NonNull PhotoView rubikGalleryImage) {
    this.rootView = rootView;
    this.rubikGalleryCaption = rubikGalleryCaption;
    this.rubikGalleryImage = rubikGalleryImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikItemFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back detached, and the inflater has no parent layout params to
    // apply to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikItemFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's root rather than the
    // parent. Attaching happens only through addView below, so bind always receives this layout's
    // root.
    View root = inflater.inflate(R.layout.rubik_item_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikItemFullscreenImageBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break reports exactly the view that is missing.
    missingId: {
      id = R.id.rubik_gallery_caption;
      TextView rubikGalleryCaption = ViewBindings.findChildViewById(rootView, id);
      if (rubikGalleryCaption == null) {
        break missingId;
      }

      id = R.id.rubik_gallery_image;
      PhotoView rubikGalleryImage = ViewBindings.findChildViewById(rootView, id);
      if (rubikGalleryImage == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's ConstraintLayout root; a view of any other
      // type throws ClassCastException here.
      return new RubikItemFullscreenImageBinding((ConstraintLayout) rootView, rubikGalleryCaption,
          rubikGalleryImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
