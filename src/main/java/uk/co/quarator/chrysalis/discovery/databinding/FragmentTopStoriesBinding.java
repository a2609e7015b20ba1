/*
 * Binds the top-stories layout to typed references for a guideline, an error layout, a progress
 * bar, a swipe-refresh container, a content view and the ConstraintLayout root. inflate builds the
 * tree from the layout resource and passes it to bind. bind resolves the five children by ID in a
 * fixed order and throws on the first one that is absent. The root is exposed twice, through
 * getRoot and through topStoriesRoot, and both refer to the same object.
 */
package uk.co.quarator.chrysalis.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.plugin.ui.DefaultErrorLayout;
import uk.co.quarator.chrysalis.discovery.R;
import uk.co.quarator.chrysalis.discovery.ui.AndroidSwipeRefreshLayout;
import uk.co.quarator.rubik.baseui.ContentView;

public final class FragmentTopStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline discoverHeaderGuideline;

  @NonNull
  public final DefaultErrorLayout discoveryErrorView;

  @NonNull
  public final ProgressBar discoveryProgress;

  @NonNull
  public final AndroidSwipeRefreshLayout discoverySwipeRefresh;

  @NonNull
  public final ContentView topStoriesContent;

  /**
   * Same instance that getRoot returns; it is filled by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout topStoriesRoot;

  private FragmentTopStoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline discoverHeaderGuideline, @NonNull DefaultErrorLayout discoveryErrorView,
      @NonNull ProgressBar discoveryProgress,
      @NonNull AndroidSwipeRefreshLayout discoverySwipeRefresh,
      @NonNull ContentView topStoriesContent, @NonNull ConstraintLayout topStoriesRoot) {
    this.rootView = rootView;
    this.discoverHeaderGuideline = discoverHeaderGuideline;
    this.discoveryErrorView = discoveryErrorView;
    this.discoveryProgress = discoveryProgress;
    this.discoverySwipeRefresh = discoverySwipeRefresh;
    this.topStoriesContent = topStoriesContent;
    this.topStoriesRoot = topStoriesRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by addView, so a caller
    // passing attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_top_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopStoriesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id left at that view's ID. For example, if
    // discovery_progress is missing, the guideline and error view were already found, the two
    // later lookups never run, and the message names discovery_progress.
    missingId: {
      id = R.id.discover_header_guideline;
      Guideline discoverHeaderGuideline = ViewBindings.findChildViewById(rootView, id);
      if (discoverHeaderGuideline == null) {
        break missingId;
      }

      id = R.id.discovery_error_view;
      DefaultErrorLayout discoveryErrorView = ViewBindings.findChildViewById(rootView, id);
      if (discoveryErrorView == null) {
        break missingId;
      }

      id = R.id.discovery_progress;
      ProgressBar discoveryProgress = ViewBindings.findChildViewById(rootView, id);
      if (discoveryProgress == null) {
        break missingId;
      }

      id = R.id.discovery_swipe_refresh;
      AndroidSwipeRefreshLayout discoverySwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (discoverySwipeRefresh == null) {
        break missingId;
      }

      id = R.id.top_stories_content;
      ContentView topStoriesContent = ViewBindings.findChildViewById(rootView, id);
      if (topStoriesContent == null) {
        break missingId;
      }

      // No lookup is needed for the root, so this step cannot fail on a missing ID. The cast still
      // throws ClassCastException if the root is some other view type.
      ConstraintLayout topStoriesRoot = (ConstraintLayout) rootView;

      return new FragmentTopStoriesBinding((ConstraintLayout) rootView, discoverHeaderGuideline,
          discoveryErrorView, discoveryProgress, discoverySwipeRefresh, topStoriesContent,
          topStoriesRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
