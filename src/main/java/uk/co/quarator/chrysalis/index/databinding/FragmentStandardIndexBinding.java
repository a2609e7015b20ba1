/*
 * Binds the standard index fragment layout: a CoordinatorLayout root with an app bar, toolbar,
 * content view, error layout and progress bar. inflate always inflates unattached, optionally adds
 * the view to the parent, then calls bind. bind looks up each child by ID and throws if any is
 * absent. The root also serves as indexRoot.
 */
package uk.co.quarator.chrysalis.index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import uk.co.quarator.rubik.plugin.ui.DefaultErrorLayout;
import uk.co.quarator.chrysalis.index.R;
import uk.co.quarator.rubik.baseui.ContentView;

public final class FragmentStandardIndexBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout indexAppBar;

  @NonNull
  public final ContentView indexContent;

  @NonNull
  public final DefaultErrorLayout indexErrorView;

  @NonNull
  public final ProgressBar indexProgress;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout indexRoot;

  @NonNull
  public final MaterialToolbar indexToolbar;

  private FragmentStandardIndexBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout indexAppBar, @NonNull ContentView indexContent,
      @NonNull DefaultErrorLayout indexErrorView, @NonNull ProgressBar indexProgress,
      @NonNull CoordinatorLayout indexRoot, @NonNull MaterialToolbar indexToolbar) {
    this.rootView = rootView;
    this.indexAppBar = indexAppBar;
    this.indexContent = indexContent;
    this.indexErrorView = indexErrorView;
    this.indexProgress = indexProgress;
    this.indexRoot = indexRoot;
    this.indexToolbar = indexToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStandardIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStandardIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_standard_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStandardIndexBinding bind(@NonNull View rootView) {
    // Holds the last ID looked up, so when the block is left by break it names the missing view.
    int id;
    // Labelled block: any null lookup breaks out to the error path below. The return inside runs
    // only when all five lookups succeed.
    missingId: {
      id = R.id.index_app_bar;
      // Lookups run in the order app bar, content, error view, progress, toolbar. For example, if
      // both the content view and the toolbar are absent, the error names index_content.
      AppBarLayout indexAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (indexAppBar == null) {
        break missingId;
      }

      id = R.id.index_content;
      ContentView indexContent = (ContentView) ViewBindings.findChildViewById(rootView, id);
      if (indexContent == null) {
        break missingId;
      }

      id = R.id.index_error_view;
      DefaultErrorLayout indexErrorView = (DefaultErrorLayout) ViewBindings.findChildViewById(rootView, id);
      if (indexErrorView == null) {
        break missingId;
      }

      id = R.id.index_progress;
      ProgressBar indexProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (indexProgress == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another type throws ClassCastException
      // instead of the missing-ID error.
      CoordinatorLayout indexRoot = (CoordinatorLayout) rootView;

      id = R.id.index_toolbar;
      MaterialToolbar indexToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (indexToolbar == null) {
        break missingId;
      }

      return new FragmentStandardIndexBinding((CoordinatorLayout) rootView, indexAppBar,
          indexContent, indexErrorView, indexProgress, indexRoot, indexToolbar);
    }
    // Turns the numeric ID into its resource name for the message. A missing toolbar, for example,
    // reports a name in package:type/entry form ending in index_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
