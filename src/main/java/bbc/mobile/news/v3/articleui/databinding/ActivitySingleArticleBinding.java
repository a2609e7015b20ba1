/*
 * Inflates the single article activity layout and holds its CoordinatorLayout root, the content
 * frame and a MaterialToolbar found by ID; inflate always goes through bind, which throws unless
 * both children exist.
 */
package bbc.mobile.news.v3.articleui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.articleui.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivitySingleArticleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivitySingleArticleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout content, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the root is added to parent only afterwards and only when
    // attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_single_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleArticleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // id is set before every lookup, so when content is found but the toolbar is not, the
    // exception reports R.id.toolbar.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup result is cast to MaterialToolbar on assignment, so a view with this ID of any
      // other type throws ClassCastException rather than reaching the null check.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySingleArticleBinding((CoordinatorLayout) rootView, content, toolbar);
    }
    // Reached only by a break; the message carries the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
