/*
 * Ties the fragment_chrysalis_search layout to typed fields. inflate turns the layout into a view
 * tree, and bind looks up seven child views by id in a fixed order. The root CoordinatorLayout
 * serves as both rootView and searchRoot. If a child is not found, bind stops at that first gap
 * and throws a NullPointerException naming its id, so no partly filled binding is ever returned.
 */
package uk.co.quarator.chrysalis.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import uk.co.quarator.rubik.plugin.ui.DefaultErrorLayout;
import uk.co.quarator.chrysalis.search.R;

public final class FragmentChrysalisSearchBinding implements ViewBinding {
  /**
   * This is the same object as searchRoot, because bind passes the root in for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeColdStateView;

  @NonNull
  public final LinearLayout searchBoxView;

  @NonNull
  public final DefaultErrorLayout searchErrorScreen;

  @NonNull
  public final ProgressBar searchProgressBar;

  @NonNull
  public final RecyclerView searchRecyclerView;

  /**
   * This field is not looked up by id. It is the root view cast to CoordinatorLayout, so it always
   * equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout searchRoot;

  @NonNull
  public final MaterialToolbar searchToolbar;

  @NonNull
  public final SearchView searchView;

  private FragmentChrysalisSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeColdStateView, @NonNull LinearLayout searchBoxView,
      @NonNull DefaultErrorLayout searchErrorScreen, @NonNull ProgressBar searchProgressBar,
      @NonNull RecyclerView searchRecyclerView, @NonNull CoordinatorLayout searchRoot,
      @NonNull MaterialToolbar searchToolbar, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.composeColdStateView = composeColdStateView;
    this.searchBoxView = searchBoxView;
    this.searchErrorScreen = searchErrorScreen;
    this.searchProgressBar = searchProgressBar;
    this.searchRecyclerView = searchRecyclerView;
    this.searchRoot = searchRoot;
    this.searchToolbar = searchToolbar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChrysalisSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChrysalisSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added afterwards, because inflate(...,
    // true) would return the parent rather than the new root. The parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chrysalis_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChrysalisSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id is set before each lookup so that a break carries the failing one. For example, if
    // search_toolbar is absent, the first five lookups and the root cast succeed, and the block
    // exits with id equal to R.id.search_toolbar.
    missingId: {
      id = R.id.compose_cold_state_view;
      ComposeView composeColdStateView = ViewBindings.findChildViewById(rootView, id);
      if (composeColdStateView == null) {
        break missingId;
      }

      id = R.id.search_box_view;
      LinearLayout searchBoxView = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxView == null) {
        break missingId;
      }

      id = R.id.search_error_screen;
      DefaultErrorLayout searchErrorScreen = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorScreen == null) {
        break missingId;
      }

      id = R.id.search_progress_bar;
      ProgressBar searchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchProgressBar == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // The cast sits between lookups and does not change the id. A root that is not a
      // CoordinatorLayout throws ClassCastException here, not the missing-view exception, and only
      // after the first five views were found.
      CoordinatorLayout searchRoot = (CoordinatorLayout) rootView;

      id = R.id.search_toolbar;
      MaterialToolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is cast again here for rootView. Both casts act on the same object, so rootView
      // and searchRoot are identical.
      return new FragmentChrysalisSearchBinding((CoordinatorLayout) rootView, composeColdStateView,
          searchBoxView, searchErrorScreen, searchProgressBar, searchRecyclerView, searchRoot,
          searchToolbar, searchView);
    }
    // getResourceName turns the numeric id into its resource name, so the message tells which
    // entry in the layout was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
