/*
 * Dagger member injector that fills DefaultNewstreamBanner's imageManager and presenter fields
 * from two providers, calling each provider once per injection.
 */
package bbc.mobile.news.v3.widget;

import bbc.mobile.news.v3.common.net.ImageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultNewstreamBanner_MembersInjector implements MembersInjector<DefaultNewstreamBanner> {
  private final Provider<ImageManager> imageManagerProvider;
  private final Provider<NewstreamBannerPresenter> presenterProvider;

  public DefaultNewstreamBanner_MembersInjector(Provider<ImageManager> mImageManagerProvider, Provider<NewstreamBannerPresenter> mPresenterProvider) {  
    // These null checks are Java assertions, active only when assertions are enabled; with them
    // off, a null provider fails in injectMembers instead.
    assert mImageManagerProvider != null;
    this.imageManagerProvider = mImageManagerProvider;  
    assert mPresenterProvider != null;
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DefaultNewstreamBanner> create(Provider<ImageManager> mImageManagerProvider, Provider<NewstreamBannerPresenter> mPresenterProvider) {  
      return new DefaultNewstreamBanner_MembersInjector(mImageManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(DefaultNewstreamBanner instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each injection gets a fresh instance or a shared one is decided by the provider's
    // scope.
    instance.imageManager = imageManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
