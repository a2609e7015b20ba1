/*
 * Supplies the Repository.Deserialiser for BaseResponse from AblInteractorModule's static
 * provideResponseExtractor, which takes no inputs. Because there is nothing to hold, create
 * returns one shared factory kept in InstanceHolder rather than a new object.
 */
package bbc.mobile.news.v3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;
import uk.co.quarator.colca.Repository;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class AblInteractorModule_ProvideResponseExtractorFactory implements Factory<Repository.Deserialiser<BaseResponse>> {
  @Override
  public Repository.Deserialiser<BaseResponse> get() {
    // get keeps no state, so every call asks the module for a deserialiser again.
    return provideResponseExtractor();
  }

  public static AblInteractorModule_ProvideResponseExtractorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Repository.Deserialiser<BaseResponse> provideResponseExtractor() {
    return Preconditions.checkNotNullFromProvides(AblInteractorModule.provideResponseExtractor());
  }

  /**
   * The holder class defers creating the shared factory until create first reads it. JVM class
   * initialisation makes that happen once, even across threads.
   */
  private static final class InstanceHolder {
    private static final AblInteractorModule_ProvideResponseExtractorFactory INSTANCE = new AblInteractorModule_ProvideResponseExtractorFactory();
  }
}
