/*
 * Binds VideoWallActivity's three view fields to views found by ID in source, and clears them
 * again on unbind. unbind may run only once per binding: it nulls target, so a second call throws
 * IllegalStateException.
 */
package bbc.mobile.news.v3.ui.videowall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideoWallActivity_ViewBinding<T extends VideoWallActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoWallActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes Utils.b the view ID, a field description and the expected view class.
    target.mRecyclerView = Utils.b(source, R.id.videoWall_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.b(source, R.id.videoWall_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.b(source, R.id.videoWall_appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;

    this.target = null;
  }
}
