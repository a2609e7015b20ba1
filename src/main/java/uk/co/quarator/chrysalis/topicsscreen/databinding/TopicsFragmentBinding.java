/*
 * Binds the topics_fragment layout to typed fields for its content view, error view, progress bar
 * and swipe-refresh container. Inflation goes through inflate, which creates the layout without
 * attaching it, optionally adds it to a parent, and then always hands the root to bind. bind looks
 * up each required child by ID, and stops at the first one that is absent, throwing a
 * NullPointerException that names that ID.
 */
package uk.co.quarator.chrysalis.topicsscreen.databinding;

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
import uk.co.quarator.chrysalis.topicsscreen.R;
import uk.co.quarator.rubik.baseui.ContentView;

public final class TopicsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentView topicsContent;

  @NonNull
  public final DefaultErrorLayout topicsErrorView;

  @NonNull
  public final ProgressBar topicsProgress;

  @NonNull
  public final SwipeRefreshLayout topicsSwipeRefresh;

  private TopicsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentView topicsContent, @NonNull DefaultErrorLayout topicsErrorView,
      @NonNull ProgressBar topicsProgress, @NonNull SwipeRefreshLayout topicsSwipeRefresh) {
    this.rootView = rootView;
    this.topicsContent = topicsContent;
    this.topicsErrorView = topicsErrorView;
    this.topicsProgress = topicsProgress;
    this.topicsSwipeRefresh = topicsSwipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // here would make inflate return the parent, not the layout root, and bind would then search
    // the wrong view.
    View root = inflater.inflate(R.layout.topics_fragment, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException; the
    // one-argument overload always passes false and cannot hit this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id holding the first
    // missing one. For example, if topics_error_view is absent, the loop skips the progress and
    // swipe-refresh lookups and the message names topics_error_view.
    missingId: {
      id = R.id.topics_content;
      ContentView topicsContent = ViewBindings.findChildViewById(rootView, id);
      if (topicsContent == null) {
        break missingId;
      }

      id = R.id.topics_error_view;
      DefaultErrorLayout topicsErrorView = ViewBindings.findChildViewById(rootView, id);
      if (topicsErrorView == null) {
        break missingId;
      }

      id = R.id.topics_progress;
      ProgressBar topicsProgress = ViewBindings.findChildViewById(rootView, id);
      if (topicsProgress == null) {
        break missingId;
      }

      id = R.id.topicsSwipeRefresh;
      SwipeRefreshLayout topicsSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (topicsSwipeRefresh == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a layout whose root is not a
      // ConstraintLayout fails here with a ClassCastException, not the missing-view message.
      return new TopicsFragmentBinding((ConstraintLayout) rootView, topicsContent, topicsErrorView,
          topicsProgress, topicsSwipeRefresh);
    }
    // getResourceName turns the numeric ID into its readable package, type and entry name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
