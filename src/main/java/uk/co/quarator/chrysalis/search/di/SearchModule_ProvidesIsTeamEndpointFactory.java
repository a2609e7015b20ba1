/*
 * Turns a PreferencesRepository into a boolean flag through
 * SearchModule.INSTANCE.providesIsTeamEndpoint and exposes it as a boxed Boolean through get().
 */
package uk.co.quarator.chrysalis.search.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;

@ScopeMetadata("uk.co.quarator.chrysalis.core.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchModule_ProvidesIsTeamEndpointFactory implements Factory<Boolean> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public SearchModule_ProvidesIsTeamEndpointFactory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public Boolean get() {
    // The primitive returned by providesIsTeamEndpoint is autoboxed here. A primitive cannot be
    // null, so there is no not-null check, unlike the other module methods in this package.
    return providesIsTeamEndpoint(preferencesRepositoryProvider.get());
  }

  public static SearchModule_ProvidesIsTeamEndpointFactory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new SearchModule_ProvidesIsTeamEndpointFactory(preferencesRepositoryProvider);
  }

  // Nothing is cached here. Every get() calls the module method again with a freshly obtained
  // repository, so whether the flag can change between calls depends on that method and on any
  // scoped wrapper.
  public static boolean providesIsTeamEndpoint(PreferencesRepository preferencesRepository) {
    return SearchModule.INSTANCE.providesIsTeamEndpoint(preferencesRepository);
  }
}
