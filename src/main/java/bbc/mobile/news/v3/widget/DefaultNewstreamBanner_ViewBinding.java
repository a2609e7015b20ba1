package bbc.mobile.news.v3.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds each annotated field of target to its view id within source.
 */
public class DefaultNewstreamBanner_ViewBinding<T extends DefaultNewstreamBanner> implements Unbinder {
  protected T target;

  @UiThread
  public DefaultNewstreamBanner_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopImage = Utils.b(source, R.id.top_image, "field 'mTopImage'", BBCNewsImageView.class);
    target.mBottomImage = Utils.b(source, R.id.bottom_image, "field 'mBottomImage'", BBCNewsImageView.class);
    target.mErrorLayout = Utils.a(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mLoadingLayout = Utils.a(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mImageContainer = Utils.a(source, R.id.image_container, "field 'mImageContainer'");
    target.mContentLayout = Utils.a(source, R.id.content_layout, "field 'mContentLayout'");
    target.mLastUpdatedView = Utils.b(source, R.id.item_layout_last_updated, "field 'mLastUpdatedView'", TextView.class);
    target.mSummaryView = Utils.b(source, R.id.newstream_promo_summary, "field 'mSummaryView'", TextView.class);
    target.mCounterView = Utils.b(source, R.id.newstream_promo_counter, "field 'mCounterView'", TextView.class);
    // The title list holds both the normal and the error title, so setTitles writes the same text
    // to both.
    target.mTitleViews = Utils.listOf(
      Utils.b(source, R.id.newstream_promo_title, "field 'mTitleViews'", TextView.class),
      Utils.b(source, R.id.newstream_promo_error_title, "field 'mTitleViews'", TextView.class));
    // newstream_promo_counter is also bound to mCounterView, so the counter fades in along with
    // the other loaded views.
    target.mLoadedShowViews = Utils.listOf(
      Utils.a(source, R.id.newstream_promo_watch_label, "field 'mLoadedShowViews'"),
      Utils.a(source, R.id.newstream_promo_counter, "field 'mLoadedShowViews'"));
  }
}
