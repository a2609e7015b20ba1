/*
 * Binds the activity_fullscreen_picture_gallery layout, whose root FrameLayout doubles as the
 * container field. bind checks the root for null, casts it and wraps it, and both inflate
 * overloads end in bind.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bbc.mobile.news.v3.R;

/**
 * A view binding for {@link FrameLayout} views.
 *
 * @property-read root The root view of the layout, which is
 * a {@link FrameLayout} view.
 *
 */
public final class ActivityFullscreenPictureGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Holds the root view under a second name, so this binding refers to exactly one view.
   */
  @NonNull
  public final FrameLayout container;

  private ActivityFullscreenPictureGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.root = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFullscreenPictureGalleryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenPictureGalleryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the inflated root the parent's layout parameters without
    // adding it; addView below does the adding.
    View root = inflater.inflate(R.layout.activity_fullscreen_picture_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenPictureGalleryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityFullscreenPictureGalleryBinding((FrameLayout) rootView, container);
  }
}
