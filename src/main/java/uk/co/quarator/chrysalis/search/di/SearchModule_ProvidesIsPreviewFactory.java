/*
 * Supplies a boolean preview flag to the dependency graph: each get() fetches a
 * PreferencesRepository from its provider and passes it to SearchModule's providesIsPreview. The
 * static method computes the same flag from a repository the caller already holds.
 */
package uk.co.quarator.chrysalis.search.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;

public final class SearchModule_ProvidesIsPreviewFactory implements Factory<Boolean> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public SearchModule_ProvidesIsPreviewFactory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  public static SearchModule_ProvidesIsPreviewFactory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new SearchModule_ProvidesIsPreviewFactory(preferencesRepositoryProvider);
  }

  public static boolean providesIsPreview(PreferencesRepository preferencesRepository) {
    return SearchModule.INSTANCE.providesIsPreview(preferencesRepository);
  }

  @Override
  public Boolean get() {
    // Nothing is cached, so every call fetches the repository again, re-evaluates the flag and
    // autoboxes the result.
    return providesIsPreview(preferencesRepositoryProvider.get());
  }
}
