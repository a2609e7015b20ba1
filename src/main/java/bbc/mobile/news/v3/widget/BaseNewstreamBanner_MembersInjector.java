package bbc.mobile.news.v3.widget;

import bbc.mobile.news.v3.common.net.ImageManager;

import dagger.MembersInjector;

public final class BaseNewstreamBanner_MembersInjector implements MembersInjector<BaseNewstreamBanner> {
  /**
   * The presenter arrives as Object and is cast; any other type throws ClassCastException here.
   */
  public static void injectMPresenter(BaseNewstreamBanner instance, Object mPresenter) {
    instance.mPresenter = ((NewstreamBannerPresenter)mPresenter);
  }

  public static void injectMImageManager(BaseNewstreamBanner instance, ImageManager mImageManager) {
    instance.mImageManager = mImageManager;
  }
}
