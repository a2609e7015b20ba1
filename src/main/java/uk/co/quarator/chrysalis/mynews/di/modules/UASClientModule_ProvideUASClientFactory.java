/*
 * Supplies a UASClient built by UASClientModule from an HTTP client and the app config use case.
 * get() resolves both providers on each call, the client first, and forwards them to the static
 * method, which rejects a null client with a NullPointerException. When this feeds
 * FollowsManagerModule_ProvidesFollowManagerFactory, it is the first link in the chain from
 * UASClient to FollowsManager to UASService.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.uas.UASClient;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class UASClientModule_ProvideUASClientFactory implements Factory<UASClient> {
  /**
   * Whichever HTTP client binding the component wires here is handed unchanged to UASClientModule.
   */
  private final Provider<BBCHttpClient> bbcHttpClientProvider;

  private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public UASClientModule_ProvideUASClientFactory(Provider<BBCHttpClient> bbcHttpClientProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.bbcHttpClientProvider = bbcHttpClientProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public UASClient get() {
    // If the client provider throws, the config provider is never asked.
    return provideUASClient(bbcHttpClientProvider.get(), appConfigUseCaseProvider.get());
  }

  public static UASClientModule_ProvideUASClientFactory create(Provider<BBCHttpClient> bbcHttpClientProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new UASClientModule_ProvideUASClientFactory(bbcHttpClientProvider, appConfigUseCaseProvider);
  }

  public static UASClient provideUASClient(BBCHttpClient bbcHttpClient, AppConfigUseCase appConfigUseCase) {
    return Preconditions.checkNotNullFromProvides(UASClientModule.INSTANCE.provideUASClient(bbcHttpClient, appConfigUseCase));
  }
}
