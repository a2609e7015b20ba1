/*
 * Builds a RatingPromptService from SharedPreferences and an AppConfigUseCase: get pulls both from
 * their providers and passes them, preferences first, to the static provideRatingPromptService.
 * That method calls the CoreModule singleton and rejects a null result. Being unscoped, the
 * factory never hands two injection points the same service instance of its own accord.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.SharedPreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;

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
public final class CoreModule_ProvideRatingPromptServiceFactory implements Factory<RatingPromptService> {
  // SharedPreferences arrives without a qualifier, so the component's unqualified
  // SharedPreferences binding is the one used.
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  // Asked on every get, so each new service receives whatever use case that binding yields at that
  // moment.
  private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public CoreModule_ProvideRatingPromptServiceFactory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public RatingPromptService get() {
    return provideRatingPromptService(sharedPreferencesProvider.get(), appConfigUseCaseProvider.get());
  }

  public static CoreModule_ProvideRatingPromptServiceFactory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new CoreModule_ProvideRatingPromptServiceFactory(sharedPreferencesProvider, appConfigUseCaseProvider);
  }

  public static RatingPromptService provideRatingPromptService(SharedPreferences sharedPreferences, AppConfigUseCase appConfigUseCase) {
    // Can be called directly with values already in hand, bypassing the providers; a null from the
    // module still raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideRatingPromptService(sharedPreferences, appConfigUseCase));
  }
}
