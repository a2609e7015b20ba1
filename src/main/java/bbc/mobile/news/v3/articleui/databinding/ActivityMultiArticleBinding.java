/*
 * Inflates the multi article activity layout and holds its CoordinatorLayout root with the
 * ViewPager and toolbar found by ID. Both inflate overloads end in bind, which constructs the
 * binding only when both lookups succeed and throws otherwise.
 */
package bbc.mobile.news.v3.articleui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.articleui.R;

public final class ActivityMultiArticleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager multiArticlePager;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMultiArticleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager multiArticlePager, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.multiArticlePager = multiArticlePager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand when attachToParent is true, which then
    // requires a non-null parent; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_multi_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiArticleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The pager is looked up first, so if both views are missing the message names
    // R.id.multiArticlePager and the toolbar lookup never runs.
    missingId: {
      id = R.id.multiArticlePager;
      ViewPager multiArticlePager = ViewBindings.findChildViewById(rootView, id);
      if (multiArticlePager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; another root type throws ClassCastException
      // after both lookups have passed.
      return new ActivityMultiArticleBinding((CoordinatorLayout) rootView, multiArticlePager,
          toolbar);
    }
    // Only reached by a break; id still holds the failed lookup's ID, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
