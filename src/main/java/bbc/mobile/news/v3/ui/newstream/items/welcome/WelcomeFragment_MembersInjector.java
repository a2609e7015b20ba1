/*
 * Supplies WelcomeFragment's single injected field, mImageManager, by asking a Provider for an
 * ImageManager each time a fragment is injected.
 */
package bbc.mobile.news.v3.ui.newstream.items.welcome;

import bbc.mobile.news.v3.common.net.ImageManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WelcomeFragment_MembersInjector implements MembersInjector<WelcomeFragment> {
  private final Provider<ImageManager> imageManagerProvider;

  public WelcomeFragment_MembersInjector(Provider<ImageManager> mImageManagerProvider) {
    this.imageManagerProvider = mImageManagerProvider;
  }

  /**
   * Static factory matching the constructor, used to obtain the injector as a MembersInjector.
   */
  public static MembersInjector<WelcomeFragment> create(Provider<ImageManager> mImageManagerProvider) {
    return new WelcomeFragment_MembersInjector(mImageManagerProvider);
  }

  @Override
  public void injectMembers(WelcomeFragment instance) {
    // The provider is queried on every injection; whether instances are shared depends on that
    // provider's scope.
    injectMImageManager(instance, imageManagerProvider.get());
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.newstream.items.welcome.WelcomeFragment.mImageManager")
  public static void injectMImageManager(WelcomeFragment instance, ImageManager mImageManager) {
    // A direct field write, which works because mImageManager is package-private and this class
    // shares its package.
    instance.mImageManager = mImageManager;
  }
}
