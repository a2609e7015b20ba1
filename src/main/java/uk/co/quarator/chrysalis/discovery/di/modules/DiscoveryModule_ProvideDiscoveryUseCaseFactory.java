/*
 * Supplies DiscoveryUseCase through DiscoveryModule as a Dagger Factory. get() takes a
 * FetchContentUseCase from its provider and passes it to the static provideDiscoveryUseCase, which
 * calls DiscoveryModule.INSTANCE and rejects a null result. The static method also lets callers
 * build the use case directly from an instance they already hold.
 */
package uk.co.quarator.chrysalis.discovery.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.discovery.domain.DiscoveryUseCase;
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryModule_ProvideDiscoveryUseCaseFactory implements Factory<DiscoveryUseCase> {
  private final Provider<FetchContentUseCase> fetchContentUseCaseProvider;

  public DiscoveryModule_ProvideDiscoveryUseCaseFactory(
      Provider<FetchContentUseCase> fetchContentUseCaseProvider) {
    this.fetchContentUseCaseProvider = fetchContentUseCaseProvider;
  }

  @Override
  public DiscoveryUseCase get() {
    // The provider is queried on each call, so the use case receives whatever instance that
    // provider yields at that moment.
    return provideDiscoveryUseCase(fetchContentUseCaseProvider.get());
  }

  public static DiscoveryModule_ProvideDiscoveryUseCaseFactory create(
      Provider<FetchContentUseCase> fetchContentUseCaseProvider) {
    return new DiscoveryModule_ProvideDiscoveryUseCaseFactory(fetchContentUseCaseProvider);
  }

  public static DiscoveryUseCase provideDiscoveryUseCase(FetchContentUseCase fetchContentUseCase) {
    return Preconditions.checkNotNullFromProvides(DiscoveryModule.INSTANCE.provideDiscoveryUseCase(fetchContentUseCase));
  }
}
