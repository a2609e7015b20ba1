/*
 * Finds the fragment's recycler view and swipe-refresh layout by id in the inflated view and
 * stores them in its fields. unbind sets them back to null, and calling it a second time throws.
 */
package bbc.mobile.news.v3.fragments.mynews.topic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyNewsByTopicFragment_ViewBinding implements Unbinder {
  private MyNewsByTopicFragment target;

  @UiThread
  public MyNewsByTopicFragment_ViewBinding(MyNewsByTopicFragment target, View source) {
    this.target = target;

    // A required lookup throws if the view is missing or of the wrong type, and the message names
    // the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_news_by_topic_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_new_by_topic_swipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewsByTopicFragment target = this.target;
    // Clearing target first makes a second unbind fail instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
