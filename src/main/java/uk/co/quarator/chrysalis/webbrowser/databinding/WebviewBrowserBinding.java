/*
 * Binds the browser layout whose CoordinatorLayout root holds a FrameLayout container and a
 * MaterialToolbar, both required. inflate loads the layout unattached and hands it to bind, which
 * looks up each child in turn and throws naming the first one missing.
 */
package uk.co.quarator.chrysalis.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import uk.co.quarator.chrysalis.webbrowser.R;

public final class WebviewBrowserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialToolbar webBrowserToolbar;

  private WebviewBrowserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull MaterialToolbar webBrowserToolbar) {
    this.rootView = rootView;
    this.container = container;
    this.webBrowserToolbar = webBrowserToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets bind see the layout root; when attachToParent is true the caller
    // must supply a non-null parent.
    View root = inflater.inflate(R.layout.webview_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewBrowserBinding bind(@NonNull View rootView) {
    // Leaving the block means the child view with the last checked id is missing
    int id;
    missingId: {
      // Children are checked in order, container first; id is updated before each lookup so that
      // on a miss it holds the id that failed.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.web_browser_toolbar;
      MaterialToolbar webBrowserToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webBrowserToolbar == null) {
        break missingId;
      }

      // The root is only cast once both children exist, so a root that is not a CoordinatorLayout
      // throws ClassCastException only after both lookups pass.
      return new WebviewBrowserBinding((CoordinatorLayout) rootView, container, webBrowserToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
