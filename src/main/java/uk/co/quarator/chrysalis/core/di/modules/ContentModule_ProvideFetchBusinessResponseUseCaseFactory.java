/*
 * A Dagger Factory for FetchBusinessResponseUseCase, which ContentModule builds as an
 * ABLBusinessResponseInteractor. On every get() it resolves the remote repository, local
 * repository and config use case, in the module's parameter order, and hands them over.
 * CoreModule's singleton ArticlePagerService is one consumer, so within its component that service
 * keeps the instance it was built with.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.ablinteractor.ABLConfigUseCase;
import uk.co.quarator.chrysalis.ablinteractor.FetchBusinessResponseUseCase;
import uk.co.quarator.chrysalis.ablinteractor.repository.LocalRepository;
import uk.co.quarator.chrysalis.ablinteractor.repository.RemoteRepository;

/**
 * Unscoped: each get() asks the module for a new instance; nothing in this factory caches.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContentModule_ProvideFetchBusinessResponseUseCaseFactory implements Factory<FetchBusinessResponseUseCase> {
  // These are held as providers, so dependencies are looked up on each get(); because the
  // repositories are unscoped, each use case gets its own.
  private final Provider<RemoteRepository> remoteRepositoryProvider;
  private final Provider<LocalRepository> localRepositoryProvider;
  private final Provider<ABLConfigUseCase> ablConfigUseCaseProvider;

  public ContentModule_ProvideFetchBusinessResponseUseCaseFactory(Provider<RemoteRepository> remoteRepositoryProvider, Provider<LocalRepository> localRepositoryProvider, Provider<ABLConfigUseCase> ablConfigUseCaseProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.ablConfigUseCaseProvider = ablConfigUseCaseProvider;
  }

  @Override
  public FetchBusinessResponseUseCase get() {
    // Any exception from a provider propagates from here, and no interactor is built.
    return provideFetchBusinessResponseUseCase(remoteRepositoryProvider.get(), localRepositoryProvider.get(), ablConfigUseCaseProvider.get());
  }

  // Returns a new factory on each call, keeping the three providers.
  public static ContentModule_ProvideFetchBusinessResponseUseCaseFactory create(Provider<RemoteRepository> remoteRepositoryProvider, Provider<LocalRepository> localRepositoryProvider, Provider<ABLConfigUseCase> ablConfigUseCaseProvider) {
    return new ContentModule_ProvideFetchBusinessResponseUseCaseFactory(remoteRepositoryProvider, localRepositoryProvider, ablConfigUseCaseProvider);
  }

  // A static route for callers that hold the values; a null from the module throws a
  // NullPointerException.
  public static FetchBusinessResponseUseCase provideFetchBusinessResponseUseCase(RemoteRepository remoteRepository, LocalRepository localRepository, ABLConfigUseCase ablConfigUseCase) {
    return Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideFetchBusinessResponseUseCase(remoteRepository, localRepository, ablConfigUseCase));
  }
}
