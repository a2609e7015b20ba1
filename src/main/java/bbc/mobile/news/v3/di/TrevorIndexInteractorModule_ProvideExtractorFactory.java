/*
 * Supplies the Repository.Deserialiser for TrevorIndexResponse from a static module method that
 * takes no arguments. The factory is stateless, so create() hands out one shared instance through
 * a lazily initialised holder.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.trevorindexinteractor.model.TrevorIndexResponse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.colca.Repository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrevorIndexInteractorModule_ProvideExtractorFactory implements Factory<Repository.Deserialiser<TrevorIndexResponse>> {
  @Override
  public Repository.Deserialiser<TrevorIndexResponse> get() {
    // Each call goes back to the module, so whether the deserialiser itself is shared depends on
    // what the module returns.
    return provideExtractor();
  }

  public static TrevorIndexInteractorModule_ProvideExtractorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Repository.Deserialiser<TrevorIndexResponse> provideExtractor() {
    return Preconditions.checkNotNullFromProvides(TrevorIndexInteractorModule.provideExtractor());
  }

  /**
   * Loaded on the first create() call. Class initialisation runs once per class loader, so
   * INSTANCE is built once.
   */
  private static final class InstanceHolder {
    private static final TrevorIndexInteractorModule_ProvideExtractorFactory INSTANCE = new TrevorIndexInteractorModule_ProvideExtractorFactory();
  }
}
