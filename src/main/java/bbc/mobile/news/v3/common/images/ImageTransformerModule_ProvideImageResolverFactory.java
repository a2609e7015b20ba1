/*
 * Dagger factory for ImageResolver. get() resolves a Context, an AssetImageIdTransformer and an
 * ImageIdTransformer, then passes them through the static provideImageResolver to
 * ImageTransformerModule.createImageResolver. The result is checked for null before it is
 * returned. Nothing is cached, so each get() creates a new resolver, which gets its own network
 * utility built from the Context.
 */
package bbc.mobile.news.v3.common.images;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImageTransformerModule_ProvideImageResolverFactory implements Factory<ImageResolver> {
  /**
   * The Context is only needed so the module can build the resolver's network utility.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AssetImageIdTransformer> assetImageIdTransformerProvider;

  private final Provider<ImageIdTransformer> imageIdTransformerProvider;

  public ImageTransformerModule_ProvideImageResolverFactory(
      Provider<Context> contextProvider,
      Provider<AssetImageIdTransformer> assetImageIdTransformerProvider,
      Provider<ImageIdTransformer> imageIdTransformerProvider) {
    this.contextProvider = contextProvider;
    this.assetImageIdTransformerProvider = assetImageIdTransformerProvider;
    this.imageIdTransformerProvider = imageIdTransformerProvider;
  }

  @Override
  public ImageResolver get() {
    // The providers are resolved in parameter order on every call; each may return a different
    // instance each time.
    return provideImageResolver(contextProvider.get(), assetImageIdTransformerProvider.get(), imageIdTransformerProvider.get());
  }

  public static ImageTransformerModule_ProvideImageResolverFactory create(
      Provider<Context> contextProvider,
      Provider<AssetImageIdTransformer> assetImageIdTransformerProvider,
      Provider<ImageIdTransformer> imageIdTransformerProvider) {
    return new ImageTransformerModule_ProvideImageResolverFactory(contextProvider, assetImageIdTransformerProvider, imageIdTransformerProvider);
  }

  public static ImageResolver provideImageResolver(Context context, AssetImageIdTransformer assetImageIdTransformer, ImageIdTransformer imageIdTransformer) {
    // Throws if the module method returns null, so a provided ImageResolver is never null.
    return Preconditions.checkNotNullFromProvides(ImageTransformerModule.createImageResolver(context, assetImageIdTransformer, imageIdTransformer));
  }
}
