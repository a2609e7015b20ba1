/*
 * Wraps the web browser activity layout, whose root view is itself the fragment container, so
 * getRoot and webContainer hold the same FragmentContainerView. inflate loads the layout detached
 * and then calls bind, which does the casting.
 */
package uk.co.quarator.chrysalis.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.chrysalis.webbrowser.R;

public final class ActivityWebBrowserBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView webContainer;

  private ActivityWebBrowserBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView webContainer) {
    this.rootView = rootView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so bind always receives the layout root; attaching is
    // done by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBrowserBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the container itself, so no child lookup is done; a root of any other type fails
    // here with ClassCastException.
    FragmentContainerView webContainer = (FragmentContainerView) rootView;

    return new ActivityWebBrowserBinding((FragmentContainerView) rootView, webContainer);
  }
}
