/*
 * Inflates or wraps the activity_index layout and holds typed references to its CoordinatorLayout
 * root and four child views. Callers either use one of the inflate overloads, which both end in
 * bind, or hand an existing view tree to bind directly. bind looks up each child by resource id
 * and throws with the name of the first id it cannot find, so a returned binding has every field
 * set.
 */
package mobile.bbc.news.v3.indexui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import mobile.bbc.news.v3.indexui.R;

public final class ActivityIndexBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final AppBarLayout indexAppBarLayout;

  @NonNull
  public final MaterialToolbar indexToolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ActivityIndexBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout content,
      @NonNull AppBarLayout indexAppBarLayout, @NonNull MaterialToolbar indexToolbar,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.content = content;
    this.indexAppBarLayout = indexAppBarLayout;
    this.indexToolbar = indexToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attaching is
    // left to the explicit addView below, so when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndexBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so after a break id still holds the first view
    // that was not found, and that value names the missing view in the exception below.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.index_app_bar_layout;
      AppBarLayout indexAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexAppBarLayout == null) {
        break missingId;
      }

      id = R.id.index_toolbar;
      MaterialToolbar indexToolbar = ViewBindings.findChildViewById(rootView, id);
      if (indexToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a view that is not a CoordinatorLayout throws
      // ClassCastException here rather than the missing-id exception.
      return new ActivityIndexBinding((CoordinatorLayout) rootView, content, indexAppBarLayout,
          indexToolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
