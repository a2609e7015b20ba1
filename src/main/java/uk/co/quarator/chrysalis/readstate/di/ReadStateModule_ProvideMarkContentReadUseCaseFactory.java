/*
 * Supplies a MarkContentReadUseCase, built from a ReadContentRepository, a CurrentTime and a
 * SignInProvider, to the dependency graph. Construction only stores the three providers, and
 * nothing is resolved until get, which draws one value from each and passes them to
 * ReadStateModule through the static provide method. That static method can also be called
 * directly with plain values.
 */
package uk.co.quarator.chrysalis.readstate.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.readstate.domain.MarkContentReadUseCase;
import uk.co.quarator.chrysalis.readstate.domain.ReadContentRepository;
import uk.co.quarator.rubik.rubiktime.CurrentTime;
import uk.co.quarator.signin.SignInProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReadStateModule_ProvideMarkContentReadUseCaseFactory implements Factory<MarkContentReadUseCase> {
  private final Provider<ReadContentRepository> readContentRepositoryProvider;

  private final Provider<CurrentTime> currentTimeProvider;

  private final Provider<SignInProvider> signInProvider;

  public ReadStateModule_ProvideMarkContentReadUseCaseFactory(
      Provider<ReadContentRepository> readContentRoomRepositoryProvider,
      Provider<CurrentTime> currentTimeProvider, Provider<SignInProvider> signInProvider) {
    this.readContentRepositoryProvider = readContentRoomRepositoryProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.signInProvider = signInProvider;
  }

  @Override
  public MarkContentReadUseCase get() {
    // All three providers are resolved in turn on each call, repository then time then sign-in,
    // and this class keeps none of the results, so repeated calls see whatever the providers hand
    // back at that moment.
    return provideMarkContentReadUseCase(readContentRepositoryProvider.get(), currentTimeProvider.get(), signInProvider.get());
  }

  public static ReadStateModule_ProvideMarkContentReadUseCaseFactory create(
      Provider<ReadContentRepository> readContentRoomRepositoryProvider,
      Provider<CurrentTime> currentTimeProvider, Provider<SignInProvider> signInProvider) {
    return new ReadStateModule_ProvideMarkContentReadUseCaseFactory(readContentRoomRepositoryProvider, currentTimeProvider, signInProvider);
  }

  public static MarkContentReadUseCase provideMarkContentReadUseCase(
      ReadContentRepository readContentRoomRepository, CurrentTime currentTime,
      SignInProvider signInProvider) {
    // If ReadStateModule returns null, checkNotNullFromProvides throws a NullPointerException, so
    // get never yields null.
    return Preconditions.checkNotNullFromProvides(ReadStateModule.INSTANCE.provideMarkContentReadUseCase(readContentRoomRepository, currentTime, signInProvider));
  }
}
