/*
 * Binds the search toolbar layout, whose CoordinatorLayout root wraps a content frame, a search
 * EditText and a Toolbar. bind looks the three children up by id and reuses the root itself as
 * drawerLayout, so getRoot and drawerLayout return the same object. Any missing child stops
 * binding with a NullPointerException naming its id.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class SearchToolbarFurnitureBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Alias of the root rather than a separate child view; see bind.
   */
  @NonNull
  public final CoordinatorLayout drawerLayout;

  @NonNull
  public final EditText search;

  @NonNull
  public final Toolbar toolbar;

  private SearchToolbarFurnitureBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout content, @NonNull CoordinatorLayout drawerLayout,
      @NonNull EditText search, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.drawerLayout = drawerLayout;
    this.search = search;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolbarFurnitureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchToolbarFurnitureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent, if any, only supplies layout params. attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.search_toolbar_furniture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchToolbarFurnitureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById only searches below rootView. Since
      // this step does no lookup and leaves id untouched, it can never be the reported missing
      // view, but a root that is not a CoordinatorLayout throws ClassCastException.
      CoordinatorLayout drawerLayout = (CoordinatorLayout) rootView;

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SearchToolbarFurnitureBinding((CoordinatorLayout) rootView, content, drawerLayout,
          search, toolbar);
    }
    // Reports content, search or toolbar, whichever lookup failed first in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
