package bbc.mobile.news.v3.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Needs the layout to contain R.id.container as a FrameLayout, or the lookup into mContainer
 * fails.
 */
public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mContainer = Utils.b(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }
}
