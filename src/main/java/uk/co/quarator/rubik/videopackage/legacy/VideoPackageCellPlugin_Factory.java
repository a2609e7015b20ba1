/*
 * Dagger factory that builds VideoPackageCellPlugin from an ImageSwitcherLoader. The factory keeps
 * only a Provider. Each get() asks that provider for a loader and passes it to newInstance(),
 * which calls the plugin constructor. Callers that already hold a loader can call newInstance
 * directly.
 */
package uk.co.quarator.rubik.videopackage.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.cubit.view.videoPackage.helper.ImageSwitcherLoader;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoPackageCellPlugin_Factory implements Factory<VideoPackageCellPlugin> {
  private final Provider<ImageSwitcherLoader> imageSwitcherLoaderProvider;

  public VideoPackageCellPlugin_Factory(
      Provider<ImageSwitcherLoader> imageSwitcherLoaderProvider) {
    this.imageSwitcherLoaderProvider = imageSwitcherLoaderProvider;
  }

  @Override
  public VideoPackageCellPlugin get() {
    // The loader is fetched from the provider on every get() call, not when the factory is built.
    return newInstance(imageSwitcherLoaderProvider.get());
  }

  /**
   * Unlike the no-argument factories, each create call returns a new factory bound to the given
   * provider.
   */
  public static VideoPackageCellPlugin_Factory create(
      Provider<ImageSwitcherLoader> imageSwitcherLoaderProvider) {
    return new VideoPackageCellPlugin_Factory(imageSwitcherLoaderProvider);
  }

  public static VideoPackageCellPlugin newInstance(ImageSwitcherLoader imageSwitcherLoader) {
    return new VideoPackageCellPlugin(imageSwitcherLoader);
  }
}
