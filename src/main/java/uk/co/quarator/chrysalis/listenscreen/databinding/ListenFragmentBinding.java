/*
 * Binds the listen screen's layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up each required child by id and builds the binding only when every
 * lookup succeeds. bind can also be called on a view inflated elsewhere. The fields are set once
 * in the private constructor, and getRoot hands back the root for the host to show.
 */
package uk.co.quarator.chrysalis.listenscreen.databinding;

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
import uk.co.quarator.chrysalis.listenscreen.R;
import uk.co.quarator.rubik.baseui.ContentView;

/**
 * Holds the views of the listen_fragment layout. All four children must exist, and the root must
 * be a ConstraintLayout.
 */
public final class ListenFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentView listenContent;

  @NonNull
  public final DefaultErrorLayout listenErrorView;

  @NonNull
  public final ProgressBar listenProgress;

  @NonNull
  public final SwipeRefreshLayout listenSwipeRefresh;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the fields is ever null.
   */
  private ListenFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentView listenContent, @NonNull DefaultErrorLayout listenErrorView,
      @NonNull ProgressBar listenProgress, @NonNull SwipeRefreshLayout listenSwipeRefresh) {
    this.rootView = rootView;
    this.listenContent = listenContent;
    this.listenErrorView = listenErrorView;
    this.listenProgress = listenProgress;
    this.listenSwipeRefresh = listenSwipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against one; the caller
    // attaches the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the call returns the layout's root, not the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.listen_fragment, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still names the missing child; for
    // example, with no listen_progress view, id stays R.id.listen_progress for the message.
    missingId: {
      id = R.id.listen_content;
      ContentView listenContent = ViewBindings.findChildViewById(rootView, id);
      if (listenContent == null) {
        break missingId;
      }

      id = R.id.listen_error_view;
      DefaultErrorLayout listenErrorView = ViewBindings.findChildViewById(rootView, id);
      if (listenErrorView == null) {
        break missingId;
      }

      id = R.id.listen_progress;
      ProgressBar listenProgress = ViewBindings.findChildViewById(rootView, id);
      if (listenProgress == null) {
        break missingId;
      }

      id = R.id.listenSwipeRefresh;
      SwipeRefreshLayout listenSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listenSwipeRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is some other view type.
      return new ListenFragmentBinding((ConstraintLayout) rootView, listenContent, listenErrorView,
          listenProgress, listenSwipeRefresh);
    }
    // The id becomes its resource name, in the form package:id/entry, to name the missing view in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
