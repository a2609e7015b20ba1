/*
 * Dagger factory that turns a Context from its provider into an AssetImageIdTransformer. It does
 * this through the static provideAssetImageIdTransformer, which calls
 * ImageTransformerModule.createAssetImageIdTransformer and rejects a null result.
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
public final class ImageTransformerModule_ProvideAssetImageIdTransformerFactory implements Factory<AssetImageIdTransformer> {
  private final Provider<Context> contextProvider;

  public ImageTransformerModule_ProvideAssetImageIdTransformerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetImageIdTransformer get() {
    // No caching: each get() builds a new transformer, which reads the display metrics again.
    return provideAssetImageIdTransformer(contextProvider.get());
  }

  public static ImageTransformerModule_ProvideAssetImageIdTransformerFactory create(
      Provider<Context> contextProvider) {
    return new ImageTransformerModule_ProvideAssetImageIdTransformerFactory(contextProvider);
  }

  public static AssetImageIdTransformer provideAssetImageIdTransformer(Context context) {
    // Throws if the module method returns null, so callers never receive a null transformer.
    return Preconditions.checkNotNullFromProvides(ImageTransformerModule.createAssetImageIdTransformer(context));
  }
}
