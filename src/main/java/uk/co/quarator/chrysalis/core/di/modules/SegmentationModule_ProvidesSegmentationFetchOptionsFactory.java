/*
 * Provides the FetchOptions used for segmentation requests. A SignInProvider and an AppInfoUseCase
 * are resolved and handed to SegmentationModule's provider method. get() resolves both providers,
 * sign-in first, then delegates to the static method, which rejects a null result.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppInfoUseCase;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.signin.SignInProvider;

public final class SegmentationModule_ProvidesSegmentationFetchOptionsFactory implements Factory<FetchOptions> {
  public final Provider<SignInProvider> signInProvider;

  public final Provider<AppInfoUseCase> appInfoUseCaseProvider;

  public SegmentationModule_ProvidesSegmentationFetchOptionsFactory(
      Provider<SignInProvider> signInProvider, Provider<AppInfoUseCase> appInfoUseCaseProvider) {
    this.signInProvider = signInProvider;
    this.appInfoUseCaseProvider = appInfoUseCaseProvider;
  }

  @Override
  public FetchOptions get() {
    // Both dependencies are resolved again on every call, and the factory holds no result, so each
    // get() asks the module anew.
    return providesSegmentationFetchOptions(signInProvider.get(), appInfoUseCaseProvider.get());
  }

  public static SegmentationModule_ProvidesSegmentationFetchOptionsFactory create(
      Provider<SignInProvider> signInProvider, Provider<AppInfoUseCase> appInfoUseCaseProvider) {
    return new SegmentationModule_ProvidesSegmentationFetchOptionsFactory(signInProvider, appInfoUseCaseProvider);
  }

  public static FetchOptions providesSegmentationFetchOptions(SignInProvider signInProvider,
      AppInfoUseCase appInfoUseCase) {
    // A null from the module becomes a NullPointerException that carries this message, instead of
    // a null FetchOptions reaching callers.
    return Preconditions.checkNotNull(SegmentationModule.INSTANCE.providesSegmentationFetchOptions(signInProvider, appInfoUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
