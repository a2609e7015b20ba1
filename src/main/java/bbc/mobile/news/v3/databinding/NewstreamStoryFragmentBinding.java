/*
 * Binds the newstream story layout, a RelativeLayout root holding a content FrameLayout and a
 * plain View used as the tint overlay. bind resolves the content container first and then the
 * overlay. It throws a NullPointerException naming whichever lookup failed first, and otherwise
 * wraps both views with the root.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class NewstreamStoryFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout newstreamItemContent;

  @NonNull
  public final View newstreamTintOverlay;

  private NewstreamStoryFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout newstreamItemContent, @NonNull View newstreamTintOverlay) {
    this.rootView = rootView;
    this.newstreamItemContent = newstreamItemContent;
    this.newstreamTintOverlay = newstreamTintOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewstreamStoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewstreamStoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so this method keeps a reference to the new root. The
    // root is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.newstream_story_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewstreamStoryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.newstream_item_content;
      FrameLayout newstreamItemContent = ViewBindings.findChildViewById(rootView, id);
      if (newstreamItemContent == null) {
        break missingId;
      }

      id = R.id.newstream_tint_overlay;
      // The overlay is declared as plain View, so any view class under this ID is accepted without
      // a cast failure.
      View newstreamTintOverlay = ViewBindings.findChildViewById(rootView, id);
      if (newstreamTintOverlay == null) {
        break missingId;
      }

      return new NewstreamStoryFragmentBinding((RelativeLayout) rootView, newstreamItemContent,
          newstreamTintOverlay);
    }
    // For example, if newstream_item_content is present but newstream_tint_overlay is not, id
    // still holds the overlay ID here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
