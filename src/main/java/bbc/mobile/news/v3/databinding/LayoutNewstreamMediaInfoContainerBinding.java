/*
 * Binds a media-info layout whose FrameLayout root holds a Lottie countdown animation, a duration
 * TextView, an icon, an inner LinearLayout and a progress spinner. inflate produces the view tree
 * from the layout resource and passes its root to bind. bind resolves each child by id in a fixed
 * order and returns a holder of final references only when all five are present. The holder keeps
 * no state beyond those references.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutNewstreamMediaInfoContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView countdownView;

  @NonNull
  public final TextView newstreamDuration;

  /**
   * Refers to the root itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout teaserMediaInfoContainer;

  @NonNull
  public final ImageView teaserMediaInfoIcon;

  @NonNull
  public final LinearLayout teaserMediaInfoInnerContainer;

  @NonNull
  public final ProgressBar teaserMediaInfoSpinner;

  private LayoutNewstreamMediaInfoContainerBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView countdownView, @NonNull TextView newstreamDuration,
      @NonNull FrameLayout teaserMediaInfoContainer, @NonNull ImageView teaserMediaInfoIcon,
      @NonNull LinearLayout teaserMediaInfoInnerContainer,
      @NonNull ProgressBar teaserMediaInfoSpinner) {
    this.rootView = rootView;
    this.countdownView = countdownView;
    this.newstreamDuration = newstreamDuration;
    this.teaserMediaInfoContainer = teaserMediaInfoContainer;
    this.teaserMediaInfoIcon = teaserMediaInfoIcon;
    this.teaserMediaInfoInnerContainer = teaserMediaInfoInnerContainer;
    this.teaserMediaInfoSpinner = teaserMediaInfoSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewstreamMediaInfoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewstreamMediaInfoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching is done separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_newstream_media_info_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewstreamMediaInfoContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run countdown, duration, icon, inner container, spinner, and the first null one
      // sets id for the error message. For example, a layout lacking both icon and spinner reports
      // the icon id.
      id = R.id.countdown_view;
      LottieAnimationView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.newstream_duration;
      TextView newstreamDuration = ViewBindings.findChildViewById(rootView, id);
      if (newstreamDuration == null) {
        break missingId;
      }

      // The container needs no lookup, so it never breaks out of the block. A root that is not a
      // FrameLayout throws ClassCastException.
      FrameLayout teaserMediaInfoContainer = (FrameLayout) rootView;

      id = R.id.teaser_media_info_icon;
      ImageView teaserMediaInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (teaserMediaInfoIcon == null) {
        break missingId;
      }

      id = R.id.teaser_media_info_inner_container;
      LinearLayout teaserMediaInfoInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (teaserMediaInfoInnerContainer == null) {
        break missingId;
      }

      id = R.id.teaser_media_info_spinner;
      ProgressBar teaserMediaInfoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (teaserMediaInfoSpinner == null) {
        break missingId;
      }

      return new LayoutNewstreamMediaInfoContainerBinding((FrameLayout) rootView, countdownView,
          newstreamDuration, teaserMediaInfoContainer, teaserMediaInfoIcon,
          teaserMediaInfoInnerContainer, teaserMediaInfoSpinner);
    }
    // Turns the numeric id into its resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
