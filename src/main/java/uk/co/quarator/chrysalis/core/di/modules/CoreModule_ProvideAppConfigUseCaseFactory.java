/*
 * Exposes the Firebase-backed use case under the AppConfigUseCase type. get() obtains a
 * FirebaseAppConfigUseCase from its provider and passes it to CoreModule, and the module's result
 * is null-checked before it is returned. Code that depends on AppConfigUseCase therefore need not
 * name the Firebase class.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.FirebaseAppConfigUseCase;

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
public final class CoreModule_ProvideAppConfigUseCaseFactory implements Factory<AppConfigUseCase> {
  // Resolved only inside get(), so every call asks the provider again.
  private final Provider<FirebaseAppConfigUseCase> useCaseProvider;

  public CoreModule_ProvideAppConfigUseCaseFactory(Provider<FirebaseAppConfigUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public AppConfigUseCase get() {
    return provideAppConfigUseCase(useCaseProvider.get());
  }

  public static CoreModule_ProvideAppConfigUseCaseFactory create(Provider<FirebaseAppConfigUseCase> useCaseProvider) {
    return new CoreModule_ProvideAppConfigUseCaseFactory(useCaseProvider);
  }

  // Throws NullPointerException when the module's method returns null, so a missing config use
  // case fails at injection rather than at its first use.
  public static AppConfigUseCase provideAppConfigUseCase(FirebaseAppConfigUseCase useCase) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideAppConfigUseCase(useCase));
  }
}
