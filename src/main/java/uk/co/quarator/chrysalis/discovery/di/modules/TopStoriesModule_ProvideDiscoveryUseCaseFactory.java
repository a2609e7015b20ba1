/*
 * Supplies DiscoveryUseCase through TopStoriesModule as a Dagger Factory, with the same shape as
 * the DiscoveryModule factory: the same input type and the same result type. The object is built
 * by TopStoriesModule.INSTANCE, so the factory a component wires in decides which module runs.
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
public final class TopStoriesModule_ProvideDiscoveryUseCaseFactory implements Factory<DiscoveryUseCase> {
  private final Provider<FetchContentUseCase> fetchContentUseCaseProvider;

  public TopStoriesModule_ProvideDiscoveryUseCaseFactory(
      Provider<FetchContentUseCase> fetchContentUseCaseProvider) {
    this.fetchContentUseCaseProvider = fetchContentUseCaseProvider;
  }

  @Override
  public DiscoveryUseCase get() {
    // Each get() fetches the dependency from the provider again before delegating.
    return provideDiscoveryUseCase(fetchContentUseCaseProvider.get());
  }

  public static TopStoriesModule_ProvideDiscoveryUseCaseFactory create(
      Provider<FetchContentUseCase> fetchContentUseCaseProvider) {
    return new TopStoriesModule_ProvideDiscoveryUseCaseFactory(fetchContentUseCaseProvider);
  }

  public static DiscoveryUseCase provideDiscoveryUseCase(FetchContentUseCase fetchContentUseCase) {
    // Throws NullPointerException through checkNotNullFromProvides if TopStoriesModule returns
    // null; otherwise the module's result is returned unchanged.
    return Preconditions.checkNotNullFromProvides(TopStoriesModule.INSTANCE.provideDiscoveryUseCase(fetchContentUseCase));
  }
}
