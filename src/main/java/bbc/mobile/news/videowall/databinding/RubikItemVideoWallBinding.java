/*
 * Gives typed access to a video wall item: its fixed-ratio video container and its nested
 * description block. inflate adds the rubik_item_video_wall views into the caller's parent and
 * then binds that parent, so getRoot returns the caller's ViewGroup. The description block is
 * bound through RubikVideoWallDescriptionBinding, so a missing text view inside it surfaces as
 * that class's exception.
 */
package bbc.mobile.news.videowall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.videowall.R;
import bbc.mobile.news.videowall.ui.FixedRatioFrameLayout;

public final class RubikItemVideoWallBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FixedRatioFrameLayout videoViewContainer;

  @NonNull
  public final RubikVideoWallDescriptionBinding videoWallDescription;

  private RubikItemVideoWallBinding(@NonNull View rootView,
      @NonNull FixedRatioFrameLayout videoViewContainer,
      @NonNull RubikVideoWallDescriptionBinding videoWallDescription) {
    this.rootView = rootView;
    this.videoViewContainer = videoViewContainer;
    this.videoWallDescription = videoWallDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikItemVideoWallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is attached into it and the parent itself becomes
    // the bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the views to it; its return value
    // is not needed since bind is given the parent.
    inflater.inflate(R.layout.rubik_item_video_wall, parent);
    return bind(parent);
  }

  @NonNull
  public static RubikItemVideoWallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.videoViewContainer;
      FixedRatioFrameLayout videoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewContainer == null) {
        break missingId;
      }

      id = R.id.videoWallDescription;
      // The description block is looked up as a plain View and handed to the nested bind, which
      // checks its four text views and casts it to LinearLayout.
      View videoWallDescription = ViewBindings.findChildViewById(rootView, id);
      if (videoWallDescription == null) {
        break missingId;
      }
      RubikVideoWallDescriptionBinding binding_videoWallDescription = RubikVideoWallDescriptionBinding.bind(videoWallDescription);

      // rootView is kept uncast, so any View type can serve as the root here, unlike the other two
      // layouts.
      return new RubikItemVideoWallBinding(rootView, videoViewContainer,
          binding_videoWallDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
