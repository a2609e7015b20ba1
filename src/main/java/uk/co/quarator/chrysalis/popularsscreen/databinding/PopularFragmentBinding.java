/*
 * Ties the popular_fragment layout to typed fields. inflate turns the layout into a view tree, and
 * bind looks up four child views by id and wraps them together with the root ConstraintLayout. The
 * lookup stops at the first id it cannot find and throws a NullPointerException naming that id, so
 * a caller gets either every view or no binding at all.
 */
package uk.co.quarator.chrysalis.popularsscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.plugin.ui.DefaultErrorLayout;
import uk.co.quarator.chrysalis.popularsscreen.R;
import uk.co.quarator.rubik.baseui.ContentView;

public final class PopularFragmentBinding implements ViewBinding {
  /**
   * bind casts the layout root to ConstraintLayout when it builds the binding, so the layout's
   * root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentView popularContent;

  @NonNull
  public final DefaultErrorLayout popularErrorView;

  @NonNull
  public final ProgressBar popularProgress;

  @NonNull
  public final SwipeRefreshLayout popularSwipeRefresh;

  private PopularFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentView popularContent, @NonNull DefaultErrorLayout popularErrorView,
      @NonNull ProgressBar popularProgress, @NonNull SwipeRefreshLayout popularSwipeRefresh) {
    this.rootView = rootView;
    this.popularContent = popularContent;
    this.popularErrorView = popularErrorView;
    this.popularProgress = popularProgress;
    this.popularSwipeRefresh = popularSwipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root. The
    // root's layout attributes therefore stay unapplied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopularFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added by hand afterwards. inflate(...,
    // true) would return the parent rather than the new root, and bind needs the root. The parent
    // is still passed so the root gets layout params. When attachToParent is true the parent must
    // not be null, or addView throws.
    View root = inflater.inflate(R.layout.popular_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so after a break the id holds the view that
    // failed. For example, if popular_progress is absent, the first two lookups succeed and the
    // block exits with id equal to R.id.popular_progress.
    missingId: {
      id = R.id.popular_content;
      ContentView popularContent = ViewBindings.findChildViewById(rootView, id);
      if (popularContent == null) {
        break missingId;
      }

      id = R.id.popular_error_view;
      DefaultErrorLayout popularErrorView = ViewBindings.findChildViewById(rootView, id);
      if (popularErrorView == null) {
        break missingId;
      }

      id = R.id.popular_progress;
      ProgressBar popularProgress = ViewBindings.findChildViewById(rootView, id);
      if (popularProgress == null) {
        break missingId;
      }

      id = R.id.popular_swipe_refresh;
      SwipeRefreshLayout popularSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (popularSwipeRefresh == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
      // four views were found.
      return new PopularFragmentBinding((ConstraintLayout) rootView, popularContent,
          popularErrorView, popularProgress, popularSwipeRefresh);
    }
    // getResourceName turns the numeric id into its readable resource name so the message names
    // the layout entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
