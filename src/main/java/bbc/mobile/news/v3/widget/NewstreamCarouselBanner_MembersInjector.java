/*
 * Fills a NewstreamCarouselBanner's presenter and VariantTestingManager fields, asking each
 * provider once per injectMembers call. The presenter provider is typed as Object, and its value
 * is cast to NewstreamBannerPresenter when assigned, so a provider of the wrong type fails with a
 * ClassCastException during injection. The static helpers let each field be set on its own.
 */
package bbc.mobile.news.v3.widget;

import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewstreamCarouselBanner_MembersInjector implements MembersInjector<NewstreamCarouselBanner> {
  private final Provider<Object> mPresenterProvider;

  private final Provider<VariantTestingManager> mVariantTestingManagerProvider;

  public NewstreamCarouselBanner_MembersInjector(Provider<Object> mPresenterProvider, Provider<VariantTestingManager> mVariantTestingManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mVariantTestingManagerProvider = mVariantTestingManagerProvider;
  }

  @Override
  public void injectMembers(NewstreamCarouselBanner instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMVariantTestingManager(instance, mVariantTestingManagerProvider.get());
  }
  public static void injectMPresenter(NewstreamCarouselBanner instance, Object mPresenter) {
    instance.mPresenter = ((NewstreamBannerPresenter)mPresenter);
  }

  public static void injectMVariantTestingManager(NewstreamCarouselBanner instance, VariantTestingManager mVariantTestingManager) {
    instance.mVariantTestingManager = mVariantTestingManager;
  }
}
