/*
 * Binds the activity_gallery layout, whose root is itself a FragmentContainerView, so rootView and
 * galleryContainer refer to one object. inflate builds the view tree and delegates to bind, which
 * casts the root instead of searching for child views.
 */
package uk.co.quarator.chrysalis.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.chrysalis.gallery.R;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView galleryContainer;

  private ActivityGalleryBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView galleryContainer) {
    this.rootView = rootView;
    this.galleryContainer = galleryContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only for layout params. Attaching is done below,
    // and a true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so this explicit test gives a named error when the view
    // is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout root were any other view type, this cast would throw ClassCastException.
    FragmentContainerView galleryContainer = (FragmentContainerView) rootView;

    return new ActivityGalleryBinding((FragmentContainerView) rootView, galleryContainer);
  }
}
