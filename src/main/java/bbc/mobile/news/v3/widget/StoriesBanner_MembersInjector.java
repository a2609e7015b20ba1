/*
 * Fills StoriesBanner's presenter and imageManager fields from two providers. create and the
 * constructor only store the providers. Each injectMembers call takes a new get() from both and
 * throws NullPointerException for a null instance. The assert checks run only when Java assertions
 * are enabled.
 */
package bbc.mobile.news.v3.widget;

import bbc.mobile.news.v3.common.net.ImageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoriesBanner_MembersInjector implements MembersInjector<StoriesBanner> {
  private final Provider<ImageManager> imageManagerProvider;
  private final Provider<NewstreamBannerPresenter> presenterProvider;

  public StoriesBanner_MembersInjector(
      Provider<ImageManager> mImageManagerProvider, 
      Provider<NewstreamBannerPresenter> mPresenterProvider) {
    assert mImageManagerProvider != null;
    this.imageManagerProvider = mImageManagerProvider;
    assert mPresenterProvider != null;
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StoriesBanner> create(
      Provider<ImageManager> mImageManagerProvider, 
      Provider<NewstreamBannerPresenter> mPresenterProvider) {
    return new StoriesBanner_MembersInjector(mImageManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(StoriesBanner instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks the providers again, so whether the instances are shared depends on the
    // providers themselves.
    instance.imageManager = imageManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
