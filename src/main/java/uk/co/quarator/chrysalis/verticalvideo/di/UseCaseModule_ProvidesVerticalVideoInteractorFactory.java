/*
 * Builds a VerticalVideoInteractor by handing a repository to the UseCaseModule singleton. get
 * asks the provider for a repository each time, so in DaggerVerticalVideoComponent every
 * interactor request runs the repository factory, and with it the Context lookup, again.
 */
package uk.co.quarator.chrysalis.verticalvideo.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.verticalvideo.domain.VerticalVideoInteractor;
import uk.co.quarator.chrysalis.verticalvideo.domain.VerticalVideoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UseCaseModule_ProvidesVerticalVideoInteractorFactory implements Factory<VerticalVideoInteractor> {
  private final Provider<VerticalVideoRepository> repositoryProvider;

  public UseCaseModule_ProvidesVerticalVideoInteractorFactory(
      Provider<VerticalVideoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VerticalVideoInteractor get() {
    // No caching: two get calls make two module calls, each with a freshly requested repository.
    return providesVerticalVideoInteractor(repositoryProvider.get());
  }

  public static UseCaseModule_ProvidesVerticalVideoInteractorFactory create(
      Provider<VerticalVideoRepository> repositoryProvider) {
    return new UseCaseModule_ProvidesVerticalVideoInteractorFactory(repositoryProvider);
  }

  public static VerticalVideoInteractor providesVerticalVideoInteractor(
      VerticalVideoRepository repository) {
    // A null result from the module becomes an exception here instead of a null interactor.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesVerticalVideoInteractor(repository));
  }
}
