/*
 * Supplies a GetCurrentUserReadContentUseCase by taking a ReadContentRepository and a
 * SignInProvider from their providers and handing them to ReadStateModule. create builds the
 * factory from the two providers, and get resolves them and delegates to the static provide
 * method, which callers with ready values can also use directly.
 */
package uk.co.quarator.chrysalis.readstate.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.readstate.domain.GetCurrentUserReadContentUseCase;
import uk.co.quarator.chrysalis.readstate.domain.ReadContentRepository;
import uk.co.quarator.signin.SignInProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReadStateModule_ProvideGetReadContentUseCaseFactory implements Factory<GetCurrentUserReadContentUseCase> {
  private final Provider<ReadContentRepository> readContentRepositoryProvider;

  private final Provider<SignInProvider> signInProvider;

  public ReadStateModule_ProvideGetReadContentUseCaseFactory(
      Provider<ReadContentRepository> readContentRoomRepositoryProvider,
      Provider<SignInProvider> signInProvider) {
    this.readContentRepositoryProvider = readContentRoomRepositoryProvider;
    this.signInProvider = signInProvider;
  }

  @Override
  public GetCurrentUserReadContentUseCase get() {
    // The repository is resolved before the sign-in provider on each call to get, and no result is
    // kept between calls.
    return provideGetReadContentUseCase(readContentRepositoryProvider.get(), signInProvider.get());
  }

  public static ReadStateModule_ProvideGetReadContentUseCaseFactory create(
      Provider<ReadContentRepository> readContentRoomRepositoryProvider,
      Provider<SignInProvider> signInProvider) {
    return new ReadStateModule_ProvideGetReadContentUseCaseFactory(readContentRoomRepositoryProvider, signInProvider);
  }

  public static GetCurrentUserReadContentUseCase provideGetReadContentUseCase(
      ReadContentRepository readContentRoomRepository, SignInProvider signInProvider) {
    // A null from the module method becomes a NullPointerException here rather than being passed
    // on.
    return Preconditions.checkNotNullFromProvides(ReadStateModule.INSTANCE.provideGetReadContentUseCase(readContentRoomRepository, signInProvider));
  }
}
