/*
 * Supplies the @Named-qualified Repository.Deserialiser for TrevorArticleResponse, which needs no
 * inputs. The factory holds no state, so create() returns one shared instance.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.trevorarticleinteractor.model.TrevorArticleResponse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.colca.Repository;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class TrevorArticleInteractorModule_ProvideResponseExtractorFactory implements Factory<Repository.Deserialiser<TrevorArticleResponse>> {
  @Override
  public Repository.Deserialiser<TrevorArticleResponse> get() {
    // Still calls the module on each get(). Sharing the factory does not share the deserialiser.
    return provideResponseExtractor();
  }

  public static TrevorArticleInteractorModule_ProvideResponseExtractorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Repository.Deserialiser<TrevorArticleResponse> provideResponseExtractor() {
    return Preconditions.checkNotNullFromProvides(TrevorArticleInteractorModule.provideResponseExtractor());
  }

  /**
   * This holder class is initialised on the first create() call. The JVM initialises a class once,
   * so every caller gets the same factory.
   */
  private static final class InstanceHolder {
    private static final TrevorArticleInteractorModule_ProvideResponseExtractorFactory INSTANCE = new TrevorArticleInteractorModule_ProvideResponseExtractorFactory();
  }
}
