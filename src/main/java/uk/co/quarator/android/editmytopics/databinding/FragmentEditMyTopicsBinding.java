/*
 * Inflates the edit-my-topics layout and looks up its views once, holding them in final fields so
 * the fragment reads them without repeated lookups. inflate inflates without attaching, adds the
 * root to the parent itself when asked, then hands the view to bind. bind looks up each required
 * child in turn, keeping the current id; the first one absent breaks out of the labelled block,
 * and that id's resource name goes into a NullPointerException.
 */
package uk.co.quarator.android.editmytopics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.android.editmytopics.R;
import uk.co.quarator.android.errorscreen.ErrorView;

/**
 * Binds fragment_edit_my_topics. editMyTopicsCoordinatorLayout and the root are the same
 * CoordinatorLayout; editMyTopicsTabLayoutContainer binds the included tab layout.
 */
public final class FragmentEditMyTopicsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout editMyTopicsContainer;

  @NonNull
  public final CoordinatorLayout editMyTopicsCoordinatorLayout;

  @NonNull
  public final ErrorView editMyTopicsErrorView;

  @NonNull
  public final TextView editMyTopicsNoSearchResults;

  @NonNull
  public final ProgressBar editMyTopicsProgress;

  @NonNull
  public final RecyclerView editMyTopicsSearchRecyclerView;

  @NonNull
  public final SearchView editMyTopicsSearchView;

  @NonNull
  public final EditMyTopicsTabLayoutBinding editMyTopicsTabLayoutContainer;

  /**
   * Private, so instances come only from bind, which has checked that every view is present.
   */
  private FragmentEditMyTopicsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout editMyTopicsContainer,
      @NonNull CoordinatorLayout editMyTopicsCoordinatorLayout,
      @NonNull ErrorView editMyTopicsErrorView, @NonNull TextView editMyTopicsNoSearchResults,
      @NonNull ProgressBar editMyTopicsProgress,
      @NonNull RecyclerView editMyTopicsSearchRecyclerView,
      @NonNull SearchView editMyTopicsSearchView,
      @NonNull EditMyTopicsTabLayoutBinding editMyTopicsTabLayoutContainer) {
    this.rootView = rootView;
    this.editMyTopicsContainer = editMyTopicsContainer;
    this.editMyTopicsCoordinatorLayout = editMyTopicsCoordinatorLayout;
    this.editMyTopicsErrorView = editMyTopicsErrorView;
    this.editMyTopicsNoSearchResults = editMyTopicsNoSearchResults;
    this.editMyTopicsProgress = editMyTopicsProgress;
    this.editMyTopicsSearchRecyclerView = editMyTopicsSearchRecyclerView;
    this.editMyTopicsSearchView = editMyTopicsSearchView;
    this.editMyTopicsTabLayoutContainer = editMyTopicsTabLayoutContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditMyTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached; the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditMyTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters even when not attaching; attaching by hand below
    // means bind gets the inflated root, not the parent that inflate would return if asked to
    // attach.
    View root = inflater.inflate(R.layout.fragment_edit_my_topics, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditMyTopicsBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.edit_my_topics_container;
      LinearLayout editMyTopicsContainer = ViewBindings.findChildViewById(rootView, id);
      if (editMyTopicsContainer == null) {
        break missingId;
      }

      // The root itself is the coordinator layout, so it needs no lookup; a layout whose root is
      // another type fails this cast with a ClassCastException.
      CoordinatorLayout editMyTopicsCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.edit_my_topics_error_view;
      ErrorView editMyTopicsErrorView = ViewBindings.findChildViewById(rootView, id);
      if (editMyTopicsErrorView == null) {
        break missingId;
      }

      id = R.id.edit_my_topics_no_search_results;
      TextView editMyTopicsNoSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (editMyTopicsNoSearchResults == null) {
        break missingId;
      }

      id = R.id.edit_my_topics_progress;
      ProgressBar editMyTopicsProgress = ViewBindings.findChildViewById(rootView, id);
      if (editMyTopicsProgress == null) {
        break missingId;
      }

      id = R.id.edit_my_topics_search_recycler_view;
      RecyclerView editMyTopicsSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editMyTopicsSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.edit_my_topics_search_view;
      SearchView editMyTopicsSearchView = ViewBindings.findChildViewById(rootView, id);
      if (editMyTopicsSearchView == null) {
        break missingId;
      }

      id = R.id.edit_my_topics_tab_layout_container;
      // The included layout is found as a plain View and then bound by its own binding class,
      // which does its own checks on the views inside it.
      View editMyTopicsTabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (editMyTopicsTabLayoutContainer == null) {
        break missingId;
      }
      EditMyTopicsTabLayoutBinding binding_editMyTopicsTabLayoutContainer = EditMyTopicsTabLayoutBinding.bind(editMyTopicsTabLayoutContainer);

      return new FragmentEditMyTopicsBinding((CoordinatorLayout) rootView, editMyTopicsContainer,
          editMyTopicsCoordinatorLayout, editMyTopicsErrorView, editMyTopicsNoSearchResults,
          editMyTopicsProgress, editMyTopicsSearchRecyclerView, editMyTopicsSearchView,
          binding_editMyTopicsTabLayoutContainer);
    }
    // Reached only through a break; getResourceName gives the package, type and entry, e.g.
    // uk.co.quarator.android.editmytopics:id/edit_my_topics_progress when the progress bar is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
