/*
 * Binds the activity_collection_pager layout: the root ConstraintLayout plus a toolbar and a frame
 * container found among its descendants by id. bind looks up each required view in turn and builds
 * the binding only when all are found; otherwise it throws with the name of the first missing id.
 * inflate loads the layout detached and then calls bind.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

/**
 * A view binding for {@link ConstraintLayout} views.
 *
 * @property-read root The root view of the layout, which is
 * a {@link ConstraintLayout} view.
 *
 */
public final class ActivityCollectionPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Refers to the root view itself, not to a child.
   */
  @NonNull
  public final ConstraintLayout activityCollectionPager;

  @NonNull
  public final Toolbar activityCollectionPagerToolbar;

  @NonNull
  public final FrameLayout container;

  private ActivityCollectionPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityCollectionPager,
      @NonNull Toolbar activityCollectionPagerToolbar, @NonNull FrameLayout container) {
    this.root = rootView;
    this.activityCollectionPager = activityCollectionPager;
    this.activityCollectionPagerToolbar = activityCollectionPagerToolbar;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCollectionPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_collection_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to id before searching, so a break out of this block leaves id
    // naming the view that was not found.
    missingId: {
      ConstraintLayout activityCollectionPager = (ConstraintLayout) rootView;

      id = R.id.activity_collection_pager_toolbar;
      Toolbar activityCollectionPagerToolbar = ViewBindings.findChildViewById(rootView, id);
      // The toolbar is checked first, so when both views are missing the error names the toolbar.
      if (activityCollectionPagerToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ActivityCollectionPagerBinding((ConstraintLayout) rootView,
          activityCollectionPager, activityCollectionPagerToolbar, container);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
