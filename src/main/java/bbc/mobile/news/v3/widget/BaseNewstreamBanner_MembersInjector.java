/*
 * Fills a BaseNewstreamBanner's two @Inject fields, asking each provider once per injectMembers
 * call. The presenter provider is typed as Object and is cast to NewstreamBannerPresenter when
 * assigned, so a provider of any other type fails with a ClassCastException at injection time, not
 * at construction.
 */
package bbc.mobile.news.v3.widget;

import bbc.mobile.news.v3.common.net.ImageManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseNewstreamBanner_MembersInjector implements MembersInjector<BaseNewstreamBanner> {
  private final Provider<Object> mPresenterProvider;

  private final Provider<ImageManager> mImageManagerProvider;

  public BaseNewstreamBanner_MembersInjector(Provider<Object> mPresenterProvider, Provider<ImageManager> mImageManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mImageManagerProvider = mImageManagerProvider;
  }

  @Override
  public void injectMembers(BaseNewstreamBanner instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMImageManager(instance, mImageManagerProvider.get());
  }
  public static void injectMPresenter(BaseNewstreamBanner instance, Object mPresenter) {
    instance.mPresenter = ((NewstreamBannerPresenter)mPresenter);
  }

  public static void injectMImageManager(BaseNewstreamBanner instance, ImageManager mImageManager) {
    instance.mImageManager = mImageManager;
  }
}
