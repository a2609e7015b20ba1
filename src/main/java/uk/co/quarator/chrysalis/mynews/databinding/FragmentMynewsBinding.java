/*
 * Inflates or wraps the fragment_mynews layout and looks up its five required children by id,
 * keeping them as final fields. Both inflate overloads end in bind. bind either returns a complete
 * binding or throws an exception naming the first missing view, and the root must be a
 * ConstraintLayout.
 */
package uk.co.quarator.chrysalis.mynews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.android.errorscreen.ErrorView;
import uk.co.quarator.chrysalis.mynews.R;
import uk.co.quarator.rubik.baseui.ContentView;

/**
 * Binds fragment_mynews: the toolbar, the content list inside its pull-to-refresh layout, the
 * error view and the progress bar.
 */
public final class FragmentMynewsBinding implements ViewBinding {
  /**
   * This is private and is reached only through getRoot, which returns it typed as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar myNewsToolbar;

  @NonNull
  public final ContentView mynewsContent;

  @NonNull
  public final ErrorView mynewsErrorView;

  @NonNull
  public final ProgressBar mynewsProgress;

  @NonNull
  public final SwipeRefreshLayout mynewsSwiperefresh;

  /**
   * The constructor is private, so a binding only comes from bind, after every lookup has
   * succeeded.
   */
  private FragmentMynewsBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar myNewsToolbar,
      @NonNull ContentView mynewsContent, @NonNull ErrorView mynewsErrorView,
      @NonNull ProgressBar mynewsProgress, @NonNull SwipeRefreshLayout mynewsSwiperefresh) {
    this.rootView = rootView;
    this.myNewsToolbar = myNewsToolbar;
    this.mynewsContent = mynewsContent;
    this.mynewsErrorView = mynewsErrorView;
    this.mynewsProgress = mynewsProgress;
    this.mynewsSwiperefresh = mynewsSwiperefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMynewsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent and false; use the three-argument form when the
    // root's XML width and height must be honoured.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMynewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mynews, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMynewsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit. Each failed lookup breaks out with id still set to
    // that view's id, and the code after the block turns that id into the error.
    missingId: {
      // Lookups run in field order, so when several views are missing the error names whichever
      // comes first, starting with the toolbar.
      id = R.id.my_news_toolbar;
      Toolbar myNewsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myNewsToolbar == null) {
        break missingId;
      }

      id = R.id.mynews_content;
      ContentView mynewsContent = ViewBindings.findChildViewById(rootView, id);
      if (mynewsContent == null) {
        break missingId;
      }

      id = R.id.mynews_error_view;
      ErrorView mynewsErrorView = ViewBindings.findChildViewById(rootView, id);
      if (mynewsErrorView == null) {
        break missingId;
      }

      id = R.id.mynews_progress;
      ProgressBar mynewsProgress = ViewBindings.findChildViewById(rootView, id);
      if (mynewsProgress == null) {
        break missingId;
      }

      id = R.id.mynews_swiperefresh;
      SwipeRefreshLayout mynewsSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (mynewsSwiperefresh == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. A root of another type fails here with
      // ClassCastException rather than the missing-view error.
      return new FragmentMynewsBinding((ConstraintLayout) rootView, myNewsToolbar, mynewsContent,
          mynewsErrorView, mynewsProgress, mynewsSwiperefresh);
    }
    // getResourceName returns the full package:id/name form, for example ending in
    // id/mynews_progress for the progress bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
