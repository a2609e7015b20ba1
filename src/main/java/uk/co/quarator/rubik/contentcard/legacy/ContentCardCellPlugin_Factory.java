/*
 * Dagger Factory for ContentCardCellPlugin, which needs an ImageTransformer, an ImageLoader and a
 * StringResolver. get asks each of the three providers for a value on every call and passes them
 * to newInstance, so this class caches nothing. create wraps the providers in a new factory, and
 * newInstance constructs the plugin from ready values.
 */
package uk.co.quarator.rubik.contentcard.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.imageloader.ImageLoader;
import uk.co.quarator.rubik.plugin.ui.StringResolver;
import uk.co.quarator.rubik.plugin.util.ImageTransformer;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContentCardCellPlugin_Factory implements Factory<ContentCardCellPlugin> {
  private final Provider<ImageTransformer> imageTransformerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<StringResolver> stringResolverProvider;

  public ContentCardCellPlugin_Factory(Provider<ImageTransformer> imageTransformerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<StringResolver> stringResolverProvider) {
    this.imageTransformerProvider = imageTransformerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.stringResolverProvider = stringResolverProvider;
  }

  @Override
  public ContentCardCellPlugin get() {
    // Arguments follow the constructor's order of transformer, loader, resolver; this is the
    // reverse of the carousel factory's order for the image types.
    return newInstance(imageTransformerProvider.get(), imageLoaderProvider.get(), stringResolverProvider.get());
  }

  public static ContentCardCellPlugin_Factory create(
      Provider<ImageTransformer> imageTransformerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<StringResolver> stringResolverProvider) {
    return new ContentCardCellPlugin_Factory(imageTransformerProvider, imageLoaderProvider, stringResolverProvider);
  }

  /**
   * Builds without providers, so callers that already hold all three dependencies skip the
   * factory.
   */
  public static ContentCardCellPlugin newInstance(ImageTransformer imageTransformer,
      ImageLoader imageLoader, StringResolver stringResolver) {
    return new ContentCardCellPlugin(imageTransformer, imageLoader, stringResolver);
  }
}
