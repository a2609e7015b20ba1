/*
 * Produces a ResolveLinkUseCase by taking a RemoteRepository from its provider and passing it to
 * DeepLinkModule. It is the last link of the chain shown alongside: the URL builder and network
 * repository feed the remote repository factory, whose output feeds this one.
 */
package uk.co.quarator.deeplink.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.quarator.deeplink.domain.RemoteRepository;
import uk.co.quarator.deeplink.domain.ResolveLinkUseCase;

public final class DeepLinkModule_ProvideResolveLinkUseCaseFactory implements Factory<ResolveLinkUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public DeepLinkModule_ProvideResolveLinkUseCaseFactory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  public static DeepLinkModule_ProvideResolveLinkUseCaseFactory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new DeepLinkModule_ProvideResolveLinkUseCaseFactory(remoteRepositoryProvider);
  }

  public static ResolveLinkUseCase provideResolveLinkUseCase(RemoteRepository remoteRepository) {
    // A null return from the module method is turned into a NullPointerException with the quoted
    // message here.
    return Preconditions.checkNotNull(DeepLinkModule.INSTANCE.provideResolveLinkUseCase(remoteRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ResolveLinkUseCase get() {
    return provideResolveLinkUseCase(remoteRepositoryProvider.get());
  }
}
