/*
 * Supplies the deserialiser that turns responses into LocationResults, for dependency injection.
 * get() takes a Gson from the injected provider on every call and hands it to
 * LocatorFetcherModule.provideLocationDeserialiser through the static provideExtractor. The
 * factory keeps no instance of its own, so the singleton scope named in its metadata has to be
 * applied around it.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.model.content.LocationResults;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class LocatorFetcherModule_ProvideExtractorFactory implements Factory<Repository.Deserialiser<LocationResults>> {
  private final Provider<Gson> gsonProvider;

  public LocatorFetcherModule_ProvideExtractorFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Repository.Deserialiser<LocationResults> get() {
    return provideExtractor(gsonProvider.get());
  }

  public static LocatorFetcherModule_ProvideExtractorFactory create(Provider<Gson> gsonProvider) {
    return new LocatorFetcherModule_ProvideExtractorFactory(gsonProvider);
  }

  public static Repository.Deserialiser<LocationResults> provideExtractor(Gson gson) {
    // checkNotNullFromProvides throws if the module method returns null, so a null deserialiser is
    // never injected.
    return Preconditions.checkNotNullFromProvides(LocatorFetcherModule.provideLocationDeserialiser(gson));
  }
}
