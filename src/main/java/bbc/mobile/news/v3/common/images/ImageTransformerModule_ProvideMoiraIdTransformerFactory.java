/*
 * Dagger factory for MoiraImageChefIdTransformer. get() resolves an EndpointProvider and an
 * ImageConfigurationProvider and passes them through the static provideMoiraIdTransformer to
 * ImageTransformerModule.createMoiraIdTransformer. That method rejects a null result. The factory
 * caches nothing, so each get() builds a new transformer, which reads endpoints and recipes on
 * each transform call.
 */
package bbc.mobile.news.v3.common.images;

import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.ImageConfigurationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImageTransformerModule_ProvideMoiraIdTransformerFactory implements Factory<MoiraImageChefIdTransformer> {
  private final Provider<EndpointProvider> endpointProvider;

  private final Provider<ImageConfigurationProvider> imageConfigurationProvider;

  public ImageTransformerModule_ProvideMoiraIdTransformerFactory(
      Provider<EndpointProvider> endpointProvider,
      Provider<ImageConfigurationProvider> imageConfigurationProvider) {
    this.endpointProvider = endpointProvider;
    this.imageConfigurationProvider = imageConfigurationProvider;
  }

  @Override
  public MoiraImageChefIdTransformer get() {
    // Both providers are resolved on every call, endpoint first and image configuration second, to
    // match the module method.
    return provideMoiraIdTransformer(endpointProvider.get(), imageConfigurationProvider.get());
  }

  public static ImageTransformerModule_ProvideMoiraIdTransformerFactory create(
      Provider<EndpointProvider> endpointProvider,
      Provider<ImageConfigurationProvider> imageConfigurationProvider) {
    return new ImageTransformerModule_ProvideMoiraIdTransformerFactory(endpointProvider, imageConfigurationProvider);
  }

  public static MoiraImageChefIdTransformer provideMoiraIdTransformer(EndpointProvider endpointProvider, ImageConfigurationProvider imageConfigurationProvider) {
    // Throws if the module method returns null, so a provided transformer is never null.
    return Preconditions.checkNotNullFromProvides(ImageTransformerModule.createMoiraIdTransformer(endpointProvider, imageConfigurationProvider));
  }
}
