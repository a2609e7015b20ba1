/*
 * Wraps the activity_video_wall layout so callers reach its app bar, list and toolbar through
 * typed fields instead of repeated lookups. Both inflate overloads end in bind, which looks up
 * each required child by id in a fixed order. It then either builds the holder or throws, naming
 * the first id it could not find. The root view must be a CoordinatorLayout, because bind casts it
 * before construction.
 */
package bbc.mobile.news.videowall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.videowall.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityVideoWallBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout videoWallAppBarLayout;

  @NonNull
  public final RecyclerView videoWallRecyclerView;

  @NonNull
  public final Toolbar videoWallToolbar;

  private ActivityVideoWallBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout videoWallAppBarLayout, @NonNull RecyclerView videoWallRecyclerView,
      @NonNull Toolbar videoWallToolbar) {
    this.rootView = rootView;
    this.videoWallAppBarLayout = videoWallAppBarLayout;
    this.videoWallRecyclerView = videoWallRecyclerView;
    this.videoWallToolbar = videoWallToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoWallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and adds the view afterwards, so the bound root is the
    // layout's own root rather than the parent; passing true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_video_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoWallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // The lookup order (app bar, then list, then toolbar) decides which id the exception reports
      // when several are missing.
      id = R.id.videoWall_appBarLayout;
      AppBarLayout videoWallAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoWallAppBarLayout == null) {
        break missingId;
      }

      id = R.id.videoWall_recyclerView;
      RecyclerView videoWallRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoWallRecyclerView == null) {
        break missingId;
      }

      id = R.id.videoWall_toolbar;
      Toolbar videoWallToolbar = ViewBindings.findChildViewById(rootView, id);
      if (videoWallToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any root other than a CoordinatorLayout, even when
      // all three children exist.
      return new ActivityVideoWallBinding((CoordinatorLayout) rootView, videoWallAppBarLayout,
          videoWallRecyclerView, videoWallToolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
