/*
 * Binds the web view fragment layout: the root SwipeRefreshLayout doubles as webRefresh, and the
 * NestedScrollWebView is found among its children by id. inflate loads the layout unattached and
 * delegates to bind, which either returns a complete binding or throws.
 */
package uk.co.quarator.chrysalis.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.webbrowser.R;
import uk.co.quarator.chrysalis.webbrowser.customviews.NestedScrollWebView;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout webRefresh;

  @NonNull
  public final NestedScrollWebView webView;

  private FragmentWebViewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout webRefresh, @NonNull NestedScrollWebView webView) {
    this.rootView = rootView;
    this.webRefresh = webRefresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout's own root rather than the parent, which
    // bind expects; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // The root must be a SwipeRefreshLayout or this cast throws ClassCastException before any
    // child is looked up.
    SwipeRefreshLayout webRefresh = (SwipeRefreshLayout) rootView;

    // Leaving the block means a required child view is missing
    int id;
    missingId: {
      id = R.id.web_view;
      NestedScrollWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebViewBinding((SwipeRefreshLayout) rootView, webRefresh, webView);
    }
    // id still holds R.id.web_view here, so the message names the view that was not found by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
