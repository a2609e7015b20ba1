/*
 * Supplies ResolveLinkUseCase by passing a RemoteRepository to
 * RemoteResolverModule.provideResolveLinkUseCase. The constructor and create() only store the
 * provider. Each get() resolves the repository and sends it through the static provide method,
 * which throws NullPointerException if the module returns null.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase;
/**
 * Unscoped: every get() builds a new use case on the remote repository given then.
 */
public final class RemoteResolverModule_ProvideResolveLinkUseCaseFactory implements Factory<ResolveLinkUseCase> {
  /**
   * Resolved on every get(). Through the unscoped bindings beneath it, each use case gets a newly
   * built repository chain.
   */
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public RemoteResolverModule_ProvideResolveLinkUseCaseFactory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public ResolveLinkUseCase get() {
    return provideResolveLinkUseCase(remoteRepositoryProvider.get());
  }

  public static RemoteResolverModule_ProvideResolveLinkUseCaseFactory create(Provider<RemoteRepository> remoteRepositoryProvider) {
    return new RemoteResolverModule_ProvideResolveLinkUseCaseFactory(remoteRepositoryProvider);
  }

  /**
   * checkNotNull throws NullPointerException carrying the given message when the module returns
   * null.
   */
  public static ResolveLinkUseCase provideResolveLinkUseCase(RemoteRepository remoteRepository) {
    return Preconditions.checkNotNull(RemoteResolverModule.INSTANCE.provideResolveLinkUseCase(remoteRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
