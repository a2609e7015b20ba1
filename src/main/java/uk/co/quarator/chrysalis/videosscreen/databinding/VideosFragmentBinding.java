/*
 * Turns the videos screen's view tree into typed references to its children. Both inflate
 * overloads inflate the layout without attaching it. They add it to the parent only when asked,
 * then pass the root to bind. bind looks up the four children by id in a fixed order and stops at
 * the first one it cannot find. That id's resource name goes into the thrown exception, so a
 * binding is returned only when every child is present.
 */
package uk.co.quarator.chrysalis.videosscreen.databinding;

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
import uk.co.quarator.chrysalis.videosscreen.R;
import uk.co.quarator.rubik.baseui.ContentView;

/**
 * Holds the views of the videos_fragment layout. All four children must exist, and the root must
 * be a ConstraintLayout.
 */
public final class VideosFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentView videosContent;

  @NonNull
  public final DefaultErrorLayout videosErrorView;

  @NonNull
  public final ProgressBar videosProgress;

  @NonNull
  public final SwipeRefreshLayout videosSwipeRefresh;

  private VideosFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentView videosContent, @NonNull DefaultErrorLayout videosErrorView,
      @NonNull ProgressBar videosProgress, @NonNull SwipeRefreshLayout videosSwipeRefresh) {
    this.rootView = rootView;
    this.videosContent = videosContent;
    this.videosErrorView = videosErrorView;
    this.videosProgress = videosProgress;
    this.videosSwipeRefresh = videosSwipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view stays unattached, and its root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards makes bind get the layout's own root, not the
    // parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.videos_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideosFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup break out while id still holds the missing view's
    // id, which the message below uses.
    missingId: {
      id = R.id.videos_content;
      ContentView videosContent = ViewBindings.findChildViewById(rootView, id);
      if (videosContent == null) {
        break missingId;
      }

      id = R.id.videos_error_view;
      DefaultErrorLayout videosErrorView = ViewBindings.findChildViewById(rootView, id);
      if (videosErrorView == null) {
        break missingId;
      }

      id = R.id.videos_progress;
      ProgressBar videosProgress = ViewBindings.findChildViewById(rootView, id);
      if (videosProgress == null) {
        break missingId;
      }

      id = R.id.videosSwipeRefresh;
      SwipeRefreshLayout videosSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (videosSwipeRefresh == null) {
        break missingId;
      }

      return new VideosFragmentBinding((ConstraintLayout) rootView, videosContent, videosErrorView,
          videosProgress, videosSwipeRefresh);
    }
    // For example, if videos_progress is absent, id is R.id.videos_progress and the message ends
    // with its full name in package:id/videos_progress form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
