/*
 * Binds the fragment_vertical_video_experience layout: the aspect-ratio holder, bottom sheet,
 * close button, error view and player carousel, plus the CoordinatorLayout root. inflate creates
 * the layout unattached, adds it to a parent if asked, and passes the root to bind. bind resolves
 * the five children by ID in a fixed order, stopping at the first missing one with a
 * NullPointerException that names it, and only then takes the root itself by cast.
 */
package uk.co.quarator.chrysalis.verticalvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.plugin.ui.DefaultErrorLayout;
import uk.co.quarator.chrysalis.verticalvideo.R;

public final class FragmentVerticalVideoExperienceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View verticalVideoAspectRatioHolder;

  @NonNull
  public final ConstraintLayout verticalVideoBottomSheet;

  @NonNull
  public final ImageView verticalVideoCloseButton;

  @NonNull
  public final DefaultErrorLayout verticalVideoErrorView;

  @NonNull
  public final RecyclerView verticalVideoPlayerCarousel;

  /**
   * Holds the same object as rootView, exposed publicly under the root's own ID name, because
   * getRoot already returns it.
   */
  @NonNull
  public final CoordinatorLayout verticalVideoRoot;

  private FragmentVerticalVideoExperienceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View verticalVideoAspectRatioHolder,
      @NonNull ConstraintLayout verticalVideoBottomSheet,
      @NonNull ImageView verticalVideoCloseButton,
      @NonNull DefaultErrorLayout verticalVideoErrorView,
      @NonNull RecyclerView verticalVideoPlayerCarousel,
      @NonNull CoordinatorLayout verticalVideoRoot) {
    this.rootView = rootView;
    this.verticalVideoAspectRatioHolder = verticalVideoAspectRatioHolder;
    this.verticalVideoBottomSheet = verticalVideoBottomSheet;
    this.verticalVideoCloseButton = verticalVideoCloseButton;
    this.verticalVideoErrorView = verticalVideoErrorView;
    this.verticalVideoPlayerCarousel = verticalVideoPlayerCarousel;
    this.verticalVideoRoot = verticalVideoRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerticalVideoExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerticalVideoExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, which bind
    // needs; the parent is still used for layout params.
    View root = inflater.inflate(R.layout.fragment_vertical_video_experience, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerticalVideoExperienceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so on a break it holds the first missing ID. For example,
    // if only the close button is absent, the aspect-ratio holder and bottom sheet are found, the
    // error view and carousel are never searched, and the message names
    // vertical_video_close_button.
    missingId: {
      id = R.id.vertical_video_aspect_ratio_holder;
      // findChildViewById searches beneath the root, never the root itself, and returns null when
      // the root is not a ViewGroup; in that case the first lookup fails and the message names the
      // aspect-ratio holder.
      View verticalVideoAspectRatioHolder = ViewBindings.findChildViewById(rootView, id);
      if (verticalVideoAspectRatioHolder == null) {
        break missingId;
      }

      id = R.id.vertical_video_bottom_sheet;
      ConstraintLayout verticalVideoBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (verticalVideoBottomSheet == null) {
        break missingId;
      }

      id = R.id.vertical_video_close_button;
      ImageView verticalVideoCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (verticalVideoCloseButton == null) {
        break missingId;
      }

      id = R.id.vertical_video_error_view;
      DefaultErrorLayout verticalVideoErrorView = ViewBindings.findChildViewById(rootView, id);
      if (verticalVideoErrorView == null) {
        break missingId;
      }

      id = R.id.vertical_video_player_carousel;
      RecyclerView verticalVideoPlayerCarousel = ViewBindings.findChildViewById(rootView, id);
      if (verticalVideoPlayerCarousel == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, because the child search does not include the
      // root; a non-CoordinatorLayout root throws ClassCastException, not the missing-view
      // message.
      CoordinatorLayout verticalVideoRoot = (CoordinatorLayout) rootView;

      return new FragmentVerticalVideoExperienceBinding((CoordinatorLayout) rootView,
          verticalVideoAspectRatioHolder, verticalVideoBottomSheet, verticalVideoCloseButton,
          verticalVideoErrorView, verticalVideoPlayerCarousel, verticalVideoRoot);
    }
    // Reached only through a break, so id is always the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
