/*
 * Binds NewstreamCarouselBanner's error, content and loading layouts and its carousel from a
 * source view hierarchy, and clears them again on unbind. The constructor fails at once if any of
 * the four views is missing, or if the carousel view is not a NewstreamCarousel. Once unbind has
 * run, the target is null, and a second unbind throws IllegalStateException.
 */
package bbc.mobile.news.v3.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewstreamCarouselBanner_ViewBinding<T extends NewstreamCarouselBanner> implements Unbinder {
  protected T target;

  @UiThread
  public NewstreamCarouselBanner_ViewBinding(T target, View source) {
    this.target = target;
    target.mErrorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    // Also checks that the found view has the NewstreamCarousel type.
    target.mNewstreamCarousel = Utils.findRequiredViewAsType(source, R.id.newstream_carousel_recyclerview, "field 'mNewstreamCarousel'", NewstreamCarousel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks that unbind has already run.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mErrorLayout = null;
    target.mContentLayout = null;
    target.mLoadingLayout = null;
    target.mNewstreamCarousel = null;
    this.target = null;
  }
}
