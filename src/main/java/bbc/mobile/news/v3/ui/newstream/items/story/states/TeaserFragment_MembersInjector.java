/*
 * Injects the ImageManager field of a TeaserFragment from a provider. injectMembers asks the
 * provider for an instance on each call and writes it straight into the field. For that reason
 * mImageManager must not be private. The static create and injectMImageManager let callers build
 * the injector or set the field directly.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import bbc.mobile.news.v3.common.net.ImageManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TeaserFragment_MembersInjector implements MembersInjector<TeaserFragment> {
  private final Provider<ImageManager> imageManagerProvider;

  public TeaserFragment_MembersInjector(Provider<ImageManager> imageManagerProvider) {
    this.imageManagerProvider = imageManagerProvider;
  }

  public static MembersInjector<TeaserFragment> create(
      Provider<ImageManager> imageManagerProvider) {
    return new TeaserFragment_MembersInjector(imageManagerProvider);
  }

  @Override
  public void injectMembers(TeaserFragment instance) {
    // Each injection calls get() again. Whether fragments share one ImageManager depends on the
    // provider.
    injectMImageManager(instance, imageManagerProvider.get());
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.newstream.items.story.states.TeaserFragment.mImageManager")
  public static void injectMImageManager(
      TeaserFragment instance, ImageManager mImageManager) {
    instance.mImageManager = mImageManager;
  }
}
