/*
 * Binds the activity_item layout, a CoordinatorLayout root holding a content frame and a toolbar.
 * bind finds both children by id and returns the binding only when both exist; otherwise it throws
 * with the missing view's resource name.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

/**
 * A view binding for {@link CoordinatorLayout} views.
 *
 * @property-read root The root view of the layout, which is
 * a {@link CoordinatorLayout} view.
 *
 */
public final class ActivityItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final Toolbar itemToolbar;

  private ActivityItemBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout content,
      @NonNull Toolbar itemToolbar) {
    this.root = rootView;
    this.content = content;
    this.itemToolbar = itemToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the return and falls through to the error, with id
    // still holding the failed lookup's id.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      // content is looked up before the toolbar, so if both are missing the message names content.
      if (content == null) {
        break missingId;
      }

      id = R.id.item_toolbar;
      Toolbar itemToolbar = ViewBindings.findChildViewById(rootView, id);
      if (itemToolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after both children were found; another
      // root type throws ClassCastException.
      return new ActivityItemBinding((CoordinatorLayout) rootView, content, itemToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without the toolbar ends here with a message naming item_toolbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
