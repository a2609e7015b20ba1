/*
 * Dagger factory for BuildFeedUrlUseCase. It holds one provider for each of the four constructor
 * arguments. get() takes a value from each provider, in constructor order, and hands them to
 * newInstance(), which calls the constructor directly. create() is how the factory is wired from
 * providers. newInstance() builds the use case from values already in hand, skipping the
 * providers.
 */
package uk.co.quarator.chrysalis.core.feed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.CheckCompatibilityUseCase;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;

/**
 * Unscoped: each get() builds a new use case from the values its providers give at that call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuildFeedUrlUseCase_Factory implements Factory<BuildFeedUrlUseCase> {
  /**
   * Unlike the other fields, this name lacks the Provider suffix. It still holds a provider of the
   * sign-in service, not the service itself.
   */
  private final Provider<SignInProvider> signInProvider;

  private final Provider<GetEndpointUseCase> getEndpointUseCaseProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<CheckCompatibilityUseCase> checkCompatibilityUseCaseProvider;

  /**
   * Only stores the providers. Nothing is fetched from them until get().
   */
  public BuildFeedUrlUseCase_Factory(Provider<SignInProvider> signInProvider,
      Provider<GetEndpointUseCase> getEndpointUseCaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<CheckCompatibilityUseCase> checkCompatibilityUseCaseProvider) {
    this.signInProvider = signInProvider;
    this.getEndpointUseCaseProvider = getEndpointUseCaseProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.checkCompatibilityUseCaseProvider = checkCompatibilityUseCaseProvider;
  }

  @Override
  public BuildFeedUrlUseCase get() {
    // The argument order must follow the constructor: sign-in, endpoint, preferences,
    // compatibility. All four types differ, so a swapped pair fails to compile instead of wiring
    // the wrong value.
    return newInstance(signInProvider.get(), getEndpointUseCaseProvider.get(), preferencesRepositoryProvider.get(), checkCompatibilityUseCaseProvider.get());
  }

  public static BuildFeedUrlUseCase_Factory create(Provider<SignInProvider> signInProvider,
      Provider<GetEndpointUseCase> getEndpointUseCaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<CheckCompatibilityUseCase> checkCompatibilityUseCaseProvider) {
    return new BuildFeedUrlUseCase_Factory(signInProvider, getEndpointUseCaseProvider, preferencesRepositoryProvider, checkCompatibilityUseCaseProvider);
  }

  /**
   * Passes its arguments straight to the constructor, so the values given here are the ones the
   * use case keeps.
   */
  public static BuildFeedUrlUseCase newInstance(SignInProvider signInProvider,
      GetEndpointUseCase getEndpointUseCase, PreferencesRepository preferencesRepository,
      CheckCompatibilityUseCase checkCompatibilityUseCase) {
    return new BuildFeedUrlUseCase(signInProvider, getEndpointUseCase, preferencesRepository, checkCompatibilityUseCase);
  }
}
