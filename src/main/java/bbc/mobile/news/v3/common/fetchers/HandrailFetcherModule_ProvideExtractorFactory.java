/*
 * Dagger-generated factory for the HandrailModel deserialiser: get() pulls Gson from its provider
 * and passes it through the static provideExtractor proxy, which calls
 * HandrailFetcherModule.provideDeserialiser.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.model.app.HandrailModel;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HandrailFetcherModule_ProvideExtractorFactory implements Factory<Repository.Deserialiser<HandrailModel>> {
  private final Provider<Gson> gsonProvider;

  public HandrailFetcherModule_ProvideExtractorFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Repository.Deserialiser<HandrailModel> get() {
    // Unscoped, so each call resolves Gson again and returns a new GsonDeserialiser.
    return provideExtractor(gsonProvider.get());
  }

  public static HandrailFetcherModule_ProvideExtractorFactory create(
      Provider<Gson> gsonProvider) {
    return new HandrailFetcherModule_ProvideExtractorFactory(gsonProvider);
  }

  /** Proxies {@link HandrailFetcherModule#provideDeserialiser(Gson)}. */
  public static Repository.Deserialiser<HandrailModel> provideExtractor(Gson gson) {
    // Throws a NullPointerException if the module method returns null, as @Provides results must
    // be non-null.
    return Preconditions.checkNotNullFromProvides(
        HandrailFetcherModule.provideDeserialiser(gson));
  }
}
