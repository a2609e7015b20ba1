/*
 * Supplies the VideoWallResponse deserialiser. The binding has no dependencies, so one shared
 * factory instance serves every caller.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.trevorvideowallinteractor.model.VideoWallResponse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.colca.Repository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrevorVideoWallInteractorModule_ProvideResponseExtractorFactory implements Factory<Repository.Deserialiser<VideoWallResponse>> {
  @Override
  public Repository.Deserialiser<VideoWallResponse> get() {
    return provideResponseExtractor();
  }

  /**
   * Returns the single holder instance rather than a new factory. The holder class is initialised
   * on first use, and the JVM makes that initialisation thread-safe.
   */
  public static TrevorVideoWallInteractorModule_ProvideResponseExtractorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls the module on every invocation and throws NullPointerException if it returns null.
   */
  public static Repository.Deserialiser<VideoWallResponse> provideResponseExtractor() {
    return Preconditions.checkNotNullFromProvides(TrevorVideoWallInteractorModule.provideResponseExtractor());
  }

  private static final class InstanceHolder {
    private static final TrevorVideoWallInteractorModule_ProvideResponseExtractorFactory INSTANCE = new TrevorVideoWallInteractorModule_ProvideResponseExtractorFactory();
  }
}
