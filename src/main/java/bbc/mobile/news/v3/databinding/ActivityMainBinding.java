/*
 * Binds the activity_main layout, where the root FitsSystemWindowsFrameLayout serves as container
 * and a nested one with id top_level is required. bind casts the root, looks up top_level and
 * throws if it is absent.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.view.FitsSystemWindowsFrameLayout;

/**
 * A view binding for {@link FitsSystemWindowsFrameLayout} views.
 *
 * @property-read root The root view of the layout, which is
 * a {@link FitsSystemWindowsFrameLayout} view.
 *
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsFrameLayout root;

  @NonNull
  public final FitsSystemWindowsFrameLayout container;

  @NonNull
  public final FitsSystemWindowsFrameLayout topLevel;

  private ActivityMainBinding(@NonNull FitsSystemWindowsFrameLayout rootView,
      @NonNull FitsSystemWindowsFrameLayout container,
      @NonNull FitsSystemWindowsFrameLayout topLevel) {
    this.root = rootView;
    this.container = container;
    this.topLevel = topLevel;
  }

  @Override
  @NonNull
  public FitsSystemWindowsFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // even when top_level exists.
      FitsSystemWindowsFrameLayout container = (FitsSystemWindowsFrameLayout) rootView;

      id = R.id.top_level;
      // findChildViewById searches the root's descendants and returns null when no view has this
      // id.
      FitsSystemWindowsFrameLayout topLevel = ViewBindings.findChildViewById(rootView, id);
      if (topLevel == null) {
        // Only one lookup happens, so a failure here always reports top_level in the message
        // below.
        break missingId;
      }

      // The root parameter and container receive the same object.
      return new ActivityMainBinding((FitsSystemWindowsFrameLayout) rootView, container, topLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
