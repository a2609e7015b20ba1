/*
 * Binds the activity_vertical_video layout, whose root view is itself the FragmentContainerView
 * that hosts the content. The layout has no child lookups, so bind only checks for null and casts
 * the root.
 */
package uk.co.quarator.chrysalis.verticalvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.chrysalis.verticalvideo.R;

public final class ActivityVerticalVideoBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView verticalVideoContainer;

  private ActivityVerticalVideoBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView verticalVideoContainer) {
    this.rootView = rootView;
    this.verticalVideoContainer = verticalVideoContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerticalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerticalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root; it is added to the
    // parent manually only when asked.
    View root = inflater.inflate(R.layout.activity_vertical_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerticalVideoBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so this explicit check gives a clear
    // "rootView" message for a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container and the root are the same object, so getRoot and verticalVideoContainer always
    // return one view; a root of any other type throws ClassCastException here.
    FragmentContainerView verticalVideoContainer = (FragmentContainerView) rootView;

    return new ActivityVerticalVideoBinding((FragmentContainerView) rootView,
        verticalVideoContainer);
  }
}
