/*
 * Supplies the PolicyModel deserialiser for dependency injection: get() takes a Gson from its
 * provider and calls PolicyFetcherModule.policyDeserialiser through the static provideExtractor.
 * No scope is declared, and the module creates a new GsonDeserialiser with a new
 * PolicyFileValidator per call. Each get() therefore returns a distinct deserialiser.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.model.app.PolicyModel;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PolicyFetcherModule_ProvideExtractorFactory implements Factory<Repository.Deserialiser<PolicyModel>> {
  private final Provider<Gson> gsonProvider;

  public PolicyFetcherModule_ProvideExtractorFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Repository.Deserialiser<PolicyModel> get() {
    return provideExtractor(gsonProvider.get());
  }

  public static PolicyFetcherModule_ProvideExtractorFactory create(Provider<Gson> gsonProvider) {
    return new PolicyFetcherModule_ProvideExtractorFactory(gsonProvider);
  }

  public static Repository.Deserialiser<PolicyModel> provideExtractor(Gson gson) {
    // A null from the module method triggers an exception here.
    return Preconditions.checkNotNullFromProvides(PolicyFetcherModule.policyDeserialiser(gson));
  }
}
