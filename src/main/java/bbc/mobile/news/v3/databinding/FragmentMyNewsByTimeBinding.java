/*
 * Binds the fragment_my_news_by_time layout, whose root SwipeRefreshLayout doubles as the
 * myNewByTopicSwipeRefresh field and holds one required RecyclerView found by ID. bind casts the
 * root first, then looks up the list, and throws a NullPointerException naming the resource if the
 * list is absent.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class FragmentMyNewsByTimeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout myNewByTopicSwipeRefresh;

  @NonNull
  public final RecyclerView myNewsByTopicRecyclerView;

  private FragmentMyNewsByTimeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout myNewByTopicSwipeRefresh,
      @NonNull RecyclerView myNewsByTopicRecyclerView) {
    this.rootView = rootView;
    this.myNewByTopicSwipeRefresh = myNewByTopicSwipeRefresh;
    this.myNewsByTopicRecyclerView = myNewsByTopicRecyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyNewsByTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyNewsByTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because attaching is done separately afterwards; parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_news_by_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyNewsByTimeBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // rather than with the missing-view error below.
    SwipeRefreshLayout myNewByTopicSwipeRefresh = (SwipeRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.my_news_by_topic_recyclerView;
      RecyclerView myNewsByTopicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myNewsByTopicRecyclerView == null) {
        break missingId;
      }

      return new FragmentMyNewsByTimeBinding((SwipeRefreshLayout) rootView, myNewByTopicSwipeRefresh,
          myNewsByTopicRecyclerView);
    }
    // Reached only when the RecyclerView lookup returned null; id still holds
    // R.id.my_news_by_topic_recyclerView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
