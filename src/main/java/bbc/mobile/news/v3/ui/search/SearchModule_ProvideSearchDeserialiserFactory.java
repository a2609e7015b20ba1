/*
 * Supplies the Repository.Deserialiser for RawSearchResponse by asking SearchModule.INSTANCE with
 * no arguments. This is the same type SearchModule_ProvideSearchNetworkRepositoryFactory takes as
 * its deserialiser input. The factory is stateless, so create() shares one instance, and each
 * get() still makes a fresh module call.
 */
package bbc.mobile.news.v3.ui.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.search.model.RawSearchResponse;
import uk.co.quarator.colca.Repository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvideSearchDeserialiserFactory implements Factory<Repository.Deserialiser<RawSearchResponse>> {
  @Override
  public Repository.Deserialiser<RawSearchResponse> get() {
    return provideSearchDeserialiser();
  }

  public static SearchModule_ProvideSearchDeserialiserFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Repository.Deserialiser<RawSearchResponse> provideSearchDeserialiser() {
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchDeserialiser());
  }

  // Loaded only when create() first reads INSTANCE, which gives lazy, once-only construction
  // without explicit locking.
  private static final class InstanceHolder {
    private static final SearchModule_ProvideSearchDeserialiserFactory INSTANCE = new SearchModule_ProvideSearchDeserialiserFactory();
  }
}
