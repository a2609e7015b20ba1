/*
 * Binds the full_screen_toolbar_furniture layout, whose root is a DrawerLayout holding a content
 * FrameLayout, a title TextView and a Toolbar. The inflate overloads build the tree and pass it to
 * bind. bind checks the three children in field order and throws on the first one absent. The
 * drawer itself is the root, so root and drawerLayout hold the same object.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class FullScreenToolbarFurnitureBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout root;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private FullScreenToolbarFurnitureBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout content, @NonNull DrawerLayout drawerLayout, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.content = content;
    this.drawerLayout = drawerLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static FullScreenToolbarFurnitureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenToolbarFurnitureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false keeps parent-based layout parameters; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.full_screen_toolbar_furniture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenToolbarFurnitureBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The drawer is the root itself, not a child, so it is cast instead of being looked up; id
      // still holds content's id here, but a failed cast throws ClassCastException and never
      // reaches the missing-view report.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Each id assignment comes before its lookup so a break reports exactly that view; if title
      // and toolbar are both missing, only title is named.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FullScreenToolbarFurnitureBinding((DrawerLayout) rootView, content, drawerLayout,
          title, toolbar);
    }
    // The reported name is the resource form of id, ending in id/toolbar when the toolbar lookup
    // was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
