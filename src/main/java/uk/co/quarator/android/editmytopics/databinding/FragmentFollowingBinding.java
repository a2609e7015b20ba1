/*
 * Inflates the following layout and binds its one required view, the recycler view, in the same
 * way as the other binding: inflate without attaching, attach by hand when asked, then bind, which
 * throws a NullPointerException naming the id if the view is absent.
 */
package uk.co.quarator.android.editmytopics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.android.editmytopics.R;

/**
 * Binds fragment_following: the list of followed topics.
 */
public final class FragmentFollowingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView followingRecyclerView;

  private FragmentFollowingBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView followingRecyclerView) {
    this.rootView = rootView;
    this.followingRecyclerView = followingRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the inflated view rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.fragment_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.following_recycler_view;
      RecyclerView followingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (followingRecyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose root is another type fails here with a
      // ClassCastException.
      return new FragmentFollowingBinding((FrameLayout) rootView, followingRecyclerView);
    }
    // id still holds following_recycler_view, the only lookup, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
