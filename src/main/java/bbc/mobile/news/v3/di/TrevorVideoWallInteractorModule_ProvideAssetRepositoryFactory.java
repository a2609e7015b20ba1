/*
 * Supplies the video wall asset repository to Dagger. get() reads a Context and a
 * VideoWallResponse deserialiser from their providers and passes both to the module's
 * provideAssetRepository. The static provideAssetRepository wraps that module call in Dagger's
 * null check, so a module that returns null fails at once with a NullPointerException instead of
 * injecting null.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import bbc.mobile.news.trevorvideowallinteractor.model.VideoWallResponse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrevorVideoWallInteractorModule_ProvideAssetRepositoryFactory implements Factory<Repository<String, NoOptions, VideoWallResponse>> {
  /**
   * Read on every get() call. This factory caches nothing, so any reuse of the Context depends on
   * the provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Repository.Deserialiser<VideoWallResponse>> deserialiserProvider;

  public TrevorVideoWallInteractorModule_ProvideAssetRepositoryFactory(
      Provider<Context> contextProvider,
      Provider<Repository.Deserialiser<VideoWallResponse>> deserialiserProvider) {
    this.contextProvider = contextProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, NoOptions, VideoWallResponse> get() {
    // Both providers are read before the module runs, so a failure in either one stops the
    // repository from being built.
    return provideAssetRepository(contextProvider.get(), deserialiserProvider.get());
  }

  public static TrevorVideoWallInteractorModule_ProvideAssetRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<Repository.Deserialiser<VideoWallResponse>> deserialiserProvider) {
    return new TrevorVideoWallInteractorModule_ProvideAssetRepositoryFactory(contextProvider, deserialiserProvider);
  }

  public static Repository<String, NoOptions, VideoWallResponse> provideAssetRepository(
      Context context,
      Repository.Deserialiser<VideoWallResponse> deserialiser) {
    return Preconditions.checkNotNullFromProvides(TrevorVideoWallInteractorModule.provideAssetRepository(context, deserialiser));
  }
}
