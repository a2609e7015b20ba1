/*
 * Binds the newstream teaser layout, a FrameLayout root holding a main content container, a teaser
 * content root and a teaser ImageView. The root is also exposed as teaserCoordinator. bind checks
 * main_content_container, teaser_content_root and teaser_image in that order, and the
 * NullPointerException names the first one missing. The binding is constructed only after all
 * three are found.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class NewstreamTeaserFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public final FrameLayout teaserContentRoot;

  @NonNull
  public final FrameLayout teaserCoordinator;

  @NonNull
  public final ImageView teaserImage;

  private NewstreamTeaserFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainContentContainer, @NonNull FrameLayout teaserContentRoot,
      @NonNull FrameLayout teaserCoordinator, @NonNull ImageView teaserImage) {
    this.rootView = rootView;
    this.mainContentContainer = mainContentContainer;
    this.teaserContentRoot = teaserContentRoot;
    this.teaserCoordinator = teaserCoordinator;
    this.teaserImage = teaserImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewstreamTeaserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewstreamTeaserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the teaser root, not parent. Attachment
    // happens through addView when requested.
    View root = inflater.inflate(R.layout.newstream_teaser_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewstreamTeaserFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.main_content_container;
      FrameLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.teaser_content_root;
      FrameLayout teaserContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (teaserContentRoot == null) {
        break missingId;
      }

      // The root stands in for this field because findChildViewById does not test the root itself.
      // The cast runs between lookups, so a root that is not a FrameLayout throws
      // ClassCastException before teaser_image is ever checked.
      FrameLayout teaserCoordinator = (FrameLayout) rootView;

      id = R.id.teaser_image;
      ImageView teaserImage = ViewBindings.findChildViewById(rootView, id);
      if (teaserImage == null) {
        break missingId;
      }

      return new NewstreamTeaserFragmentBinding((FrameLayout) rootView, mainContentContainer,
          teaserContentRoot, teaserCoordinator, teaserImage);
    }
    // The message carries the resource name, not the raw int, of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
