/*
 * Binds StoriesBanner's view fields to views found by id under a source view, and clears them
 * again on unbind. Every lookup is required, so binding fails if the layout lacks any of these
 * ids. The counter view is bound twice, as mCounterView and as a member of mLoadedShowViews, so it
 * gets both its date text and the fade-in in showCollection. unbind nulls each field and then the
 * target, so a second call throws IllegalStateException.
 */
package bbc.mobile.news.v3.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoriesBanner_ViewBinding<T extends StoriesBanner> implements Unbinder {
  protected T target;

  @UiThread
  public StoriesBanner_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'mTopImage'", BBCNewsImageView.class);
    target.mBottomImage = Utils.findRequiredViewAsType(source, R.id.bottom_image, "field 'mBottomImage'", BBCNewsImageView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mImageContainer = Utils.findRequiredView(source, R.id.image_container, "field 'mImageContainer'");
    target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mSummaryView = Utils.findRequiredViewAsType(source, R.id.stories_promo_summary, "field 'mSummaryView'", TextView.class);
    target.mCounterView = Utils.findRequiredViewAsType(source, R.id.stories_promo_counter, "field 'mCounterView'", TextView.class);
    // mTitleViews holds a single view, the one with id newstream_promo_error_title.
    target.mTitleViews = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.newstream_promo_error_title, "field 'mTitleViews'", TextView.class));

    // These views are shown and faded in once a collection is loaded.
    target.mLoadedShowViews = Utils.listFilteringNull(
      Utils.findRequiredView(source, R.id.stories_promo_watch_label, "field 'mLoadedShowViews'"),
      Utils.findRequiredView(source, R.id.stories_promo_counter, "field 'mLoadedShowViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopImage = null;
    target.mBottomImage = null;
    target.mErrorLayout = null;
    target.mLoadingLayout = null;
    target.mImageContainer = null;
    target.mContentLayout = null;
    target.mSummaryView = null;
    target.mCounterView = null;
    target.mTitleViews = null;
    target.mLoadedShowViews = null;

    // Clearing target marks this binding as used up.
    this.target = null;
  }
}
