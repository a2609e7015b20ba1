/*
 * Binds the newstream item layout, whose root is a MaskLayout containing an item container, a
 * toolbar and the toolbar's container. inflate produces the tree, and bind checks the three
 * children in order. It keeps the current ID so a NullPointerException can name the first absent
 * one. The binding is built only once all three are found, and the root is exposed only through
 * getRoot, typed as MaskLayout.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.view.MaskLayout;

public final class NewstreamItemFragmentBinding implements ViewBinding {
  @NonNull
  private final MaskLayout rootView;

  @NonNull
  public final FrameLayout newstreamItemContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  private NewstreamItemFragmentBinding(@NonNull MaskLayout rootView,
      @NonNull FrameLayout newstreamItemContainer, @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.newstreamItemContainer = newstreamItemContainer;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public MaskLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewstreamItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewstreamItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params from it, while false keeps the
    // returned view as the root itself. addView attaches it when asked.
    View root = inflater.inflate(R.layout.newstream_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewstreamItemFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.newstream_item_container;
      FrameLayout newstreamItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (newstreamItemContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This Toolbar is the AppCompat class, so a platform android.widget.Toolbar under this ID
      // fails the cast with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The MaskLayout cast happens last, after all three lookups have succeeded.
      return new NewstreamItemFragmentBinding((MaskLayout) rootView, newstreamItemContainer,
          toolbar, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
