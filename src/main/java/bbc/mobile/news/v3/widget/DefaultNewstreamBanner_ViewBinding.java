/*
 * ButterKnife binding that finds each view of the inflated banner layout by id and stores it in
 * the banner's fields, then nulls those fields again on unbind.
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

public class DefaultNewstreamBanner_ViewBinding<T extends DefaultNewstreamBanner> implements Unbinder {
  protected T target;

  @UiThread
  public DefaultNewstreamBanner_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has the wrong type, and the message
    // names the field.
    target.mTopImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'mTopImage'", BBCNewsImageView.class);
    target.mBottomImage = Utils.findRequiredViewAsType(source, R.id.bottom_image, "field 'mBottomImage'", BBCNewsImageView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mImageContainer = Utils.findRequiredView(source, R.id.image_container, "field 'mImageContainer'");
    target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mLastUpdatedView = Utils.findRequiredViewAsType(source, R.id.item_layout_last_updated, "field 'mLastUpdatedView'", TextView.class);
    target.mSummaryView = Utils.findRequiredViewAsType(source, R.id.newstream_promo_summary, "field 'mSummaryView'", TextView.class);
    target.mCounterView = Utils.findRequiredViewAsType(source, R.id.newstream_promo_counter, "field 'mCounterView'", TextView.class);
    // The normal and error titles form one list, so setTitles writes to both in one call. Null
    // entries would be dropped, though required lookups do not return null.
    target.mTitleViews = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.newstream_promo_title, "field 'mTitleViews'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.newstream_promo_error_title, "field 'mTitleViews'", TextView.class));
    // The counter view is stored both as mCounterView and in this list, so the loaded fade-in
    // includes it.
    target.mLoadedShowViews = Utils.listFilteringNull(
      Utils.findRequiredView(source, R.id.newstream_promo_watch_label, "field 'mLoadedShowViews'"),
      Utils.findRequiredView(source, R.id.newstream_promo_counter, "field 'mLoadedShowViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopImage = null;
    target.mBottomImage = null;
    target.mErrorLayout = null;
    target.mLoadingLayout = null;
    target.mImageContainer = null;
    target.mContentLayout = null;
    target.mLastUpdatedView = null;
    target.mSummaryView = null;
    target.mCounterView = null;
    target.mTitleViews = null;
    target.mLoadedShowViews = null;

    this.target = null;
  }
}
