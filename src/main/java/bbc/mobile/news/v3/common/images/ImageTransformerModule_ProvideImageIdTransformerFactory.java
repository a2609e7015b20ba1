/*
 * Dagger factory that builds the combined ImageIdTransformer. get() resolves the Moira, $recipe
 * and asset transformer providers and hands them to
 * ImageTransformerModule.createImageIdTransformer through the static provideImageIdTransformer.
 * That method checks the result for null. The factory caches nothing, so each get() builds a new
 * ImageIdTransformer from whatever instances the providers return.
 */
package bbc.mobile.news.v3.common.images;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImageTransformerModule_ProvideImageIdTransformerFactory implements Factory<ImageIdTransformer> {
  private final Provider<MoiraImageChefIdTransformer> moiraIdTransformerProvider;

  private final Provider<ImagesImageChefIdTransformer> imagesIdTransformerProvider;

  private final Provider<AssetImageIdTransformer> assetImageIdTransformerProvider;

  public ImageTransformerModule_ProvideImageIdTransformerFactory(
      Provider<MoiraImageChefIdTransformer> moiraIdTransformerProvider,
      Provider<ImagesImageChefIdTransformer> imagesIdTransformerProvider,
      Provider<AssetImageIdTransformer> assetImageIdTransformerProvider) {
    this.moiraIdTransformerProvider = moiraIdTransformerProvider;
    this.imagesIdTransformerProvider = imagesIdTransformerProvider;
    this.assetImageIdTransformerProvider = assetImageIdTransformerProvider;
  }

  @Override
  public ImageIdTransformer get() {
    // The providers are resolved in parameter order: Moira, then images, then asset.
    return provideImageIdTransformer(moiraIdTransformerProvider.get(), imagesIdTransformerProvider.get(), assetImageIdTransformerProvider.get());
  }

  public static ImageTransformerModule_ProvideImageIdTransformerFactory create(
      Provider<MoiraImageChefIdTransformer> moiraIdTransformerProvider,
      Provider<ImagesImageChefIdTransformer> imagesIdTransformerProvider,
      Provider<AssetImageIdTransformer> assetImageIdTransformerProvider) {
    return new ImageTransformerModule_ProvideImageIdTransformerFactory(moiraIdTransformerProvider, imagesIdTransformerProvider, assetImageIdTransformerProvider);
  }

  /**
   * The first parameter is typed Object and cast back to MoiraImageChefIdTransformer. Passing any
   * other type therefore compiles but throws ClassCastException at the cast.
   */
  public static ImageIdTransformer provideImageIdTransformer(Object moiraIdTransformer, ImagesImageChefIdTransformer imagesIdTransformer, AssetImageIdTransformer assetImageIdTransformer) {
    // Throws if the module method returns null, so a provided transformer is never null.
    return Preconditions.checkNotNullFromProvides(ImageTransformerModule.createImageIdTransformer((MoiraImageChefIdTransformer) moiraIdTransformer, imagesIdTransformer, assetImageIdTransformer));
  }
}
