/*
 * Dagger factory for AdvertManager. The constructor and create only store the Context and
 * AppConfigUseCase providers, and each get() resolves both and passes them to the static
 * providesAdvertManager. That method delegates to the AdvertModule singleton and rejects a null
 * result. It can be called directly when both arguments are already at hand.
 */
package uk.co.quarator.chrysalis.ads.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.ads.AdvertManager;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdvertModule_ProvidesAdvertManagerFactory implements Factory<AdvertManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public AdvertModule_ProvidesAdvertManagerFactory(Provider<Context> contextProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public AdvertManager get() {
    // Both providers are asked again on every call; any reuse of instances is up to them, not this
    // factory.
    return providesAdvertManager(contextProvider.get(), appConfigUseCaseProvider.get());
  }

  public static AdvertModule_ProvidesAdvertManagerFactory create(
      Provider<Context> contextProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new AdvertModule_ProvidesAdvertManagerFactory(contextProvider, appConfigUseCaseProvider);
  }

  public static AdvertManager providesAdvertManager(Context context,
      AppConfigUseCase appConfigUseCase) {
    // checkNotNullFromProvides throws when the module returns null, so the failure surfaces here
    // rather than at a consumer.
    return Preconditions.checkNotNullFromProvides(AdvertModule.INSTANCE.providesAdvertManager(context, appConfigUseCase));
  }
}
