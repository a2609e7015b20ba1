/*
 * Produces the SearchConfigUseCase by handing a RemoteConfigRepository and a Context to
 * SearchModule. Each get resolves both providers and asks the module again, so results are not
 * cached here. A null from the module throws NullPointerException.
 */
package uk.co.quarator.chrysalis.search.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RemoteConfigRepository;
import uk.co.quarator.chrysalis.search.domain.SearchConfigUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchModule_ProvideSearchConfigUseCaseFactory implements Factory<SearchConfigUseCase> {
  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<Context> contextProvider;

  public SearchModule_ProvideSearchConfigUseCaseFactory(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<Context> contextProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchConfigUseCase get() {
    // Remote config is resolved before the context; in the component both come from core-component
    // adapters that throw if their getter returns null.
    return provideSearchConfigUseCase(remoteConfigRepositoryProvider.get(), contextProvider.get());
  }

  public static SearchModule_ProvideSearchConfigUseCaseFactory create(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<Context> contextProvider) {
    return new SearchModule_ProvideSearchConfigUseCaseFactory(remoteConfigRepositoryProvider, contextProvider);
  }

  // Static form for callers that already hold both values, with the same null check on the
  // module's result.
  public static SearchConfigUseCase provideSearchConfigUseCase(
      RemoteConfigRepository remoteConfigRepository, Context context) {
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchConfigUseCase(remoteConfigRepository, context));
  }
}
