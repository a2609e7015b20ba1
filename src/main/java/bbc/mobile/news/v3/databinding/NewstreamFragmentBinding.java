/*
 * Binds the newstream screen layout, a FrameLayout root holding an overlay container and a
 * ViewPager. bind resolves the overlay container and then the pager, throwing a
 * NullPointerException that names the first missing ID. The binding is built only when both exist,
 * with the root cast to FrameLayout.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.R;

public final class NewstreamFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout newstreamOverlayContainer;

  @NonNull
  public final ViewPager viewPager;

  private NewstreamFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout newstreamOverlayContainer, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.newstreamOverlayContainer = newstreamOverlayContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewstreamFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewstreamFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from returning parent. The root is attached separately below, so the
    // binding wraps the inflated view itself.
    View root = inflater.inflate(R.layout.newstream_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewstreamFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.newstream_overlay_container;
      FrameLayout newstreamOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (newstreamOverlayContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Each lookup calls findViewById on every child of the root, so the pager may sit at any
      // depth below the root but cannot be the root itself.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new NewstreamFragmentBinding((FrameLayout) rootView, newstreamOverlayContainer,
          viewPager);
    }
    // Reached only through break, when id holds the ID whose lookup returned null. For example, it
    // is view_pager if only the overlay container was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
