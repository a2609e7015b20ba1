/*
 * Dagger factory for an ImageSwitcherLoader that needs no dependencies, so create hands out one
 * shared factory instance. get still calls IndexUIModule's provider method each time and rejects a
 * null result.
 */
package bbc.mobile.news.v3.indexui.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.cubit.view.videoPackage.helper.ImageSwitcherLoader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IndexUIModule_ProvideImageSwitcherLoaderFactory implements Factory<ImageSwitcherLoader> {
  @Override
  public ImageSwitcherLoader get() {
    return provideImageSwitcherLoader();
  }

  public static IndexUIModule_ProvideImageSwitcherLoaderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImageSwitcherLoader provideImageSwitcherLoader() {
    return Preconditions.checkNotNullFromProvides(IndexUIModule.INSTANCE.provideImageSwitcherLoader());
  }

  /**
   * Holder idiom: the JVM creates INSTANCE when this class is first used, which gives thread-safe
   * lazy creation without locking.
   */
  private static final class InstanceHolder {
    private static final IndexUIModule_ProvideImageSwitcherLoaderFactory INSTANCE = new IndexUIModule_ProvideImageSwitcherLoaderFactory();
  }
}
