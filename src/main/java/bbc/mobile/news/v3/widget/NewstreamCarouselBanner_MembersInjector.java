package bbc.mobile.news.v3.widget;

import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;

import dagger.MembersInjector;

public final class NewstreamCarouselBanner_MembersInjector implements MembersInjector<NewstreamCarouselBanner> {
  /**
   * The presenter arrives as Object and is cast; any other type throws ClassCastException at
   * injection.
   */
  public static void injectMPresenter(NewstreamCarouselBanner instance, Object mPresenter) {
    instance.mPresenter = ((NewstreamBannerPresenter)mPresenter);
  }

  public static void injectMVariantTestingManager(NewstreamCarouselBanner instance, VariantTestingManager mVariantTestingManager) {
    instance.mVariantTestingManager = mVariantTestingManager;
  }
}
