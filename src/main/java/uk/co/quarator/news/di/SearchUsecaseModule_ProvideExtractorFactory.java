/*
 * Dagger factory that hands out the search-topics deserialiser built by
 * SearchUsecaseModule.provideExtractor and takes no inputs of its own. Both get and the static
 * provideExtractor call the module again on every use, so nothing here holds the result; only the
 * factory object is shared.
 */
package uk.co.quarator.news.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.news.model.data.SearchTopicsResponse;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchUsecaseModule_ProvideExtractorFactory implements Factory<Repository.Deserialiser<SearchTopicsResponse>> {
  @Override
  public Repository.Deserialiser<SearchTopicsResponse> get() {
    return provideExtractor();
  }

  public static SearchUsecaseModule_ProvideExtractorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Throws if the module method returns null, so callers never receive a null deserialiser.
  public static Repository.Deserialiser<SearchTopicsResponse> provideExtractor() {
    return Preconditions.checkNotNullFromProvides(SearchUsecaseModule.provideExtractor());
  }

  // Holder class: the shared factory is built on the first create call, and JVM class
  // initialisation runs once, so concurrent first calls get the same instance.
  private static final class InstanceHolder {
    private static final SearchUsecaseModule_ProvideExtractorFactory INSTANCE = new SearchUsecaseModule_ProvideExtractorFactory();
  }
}
