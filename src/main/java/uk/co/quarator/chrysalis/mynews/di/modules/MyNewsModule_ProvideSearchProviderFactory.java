/*
 * Supplies a SearchProvider built by MyNewsModule from an HTTP client and the app config use case.
 * Each get() resolves the client and then the config use case, and passes them to the static
 * provide method. That method turns a null SearchProvider into a NullPointerException. No instance
 * is cached here, so sharing depends on the component's scoping of the binding.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.android.editmytopics.search.SearchProvider;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.httpclient.BBCHttpClient;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MyNewsModule_ProvideSearchProviderFactory implements Factory<SearchProvider> {
  /**
   * Resolved fresh on each get(); the module receives it as authBBCHttpClient.
   */
  private final Provider<BBCHttpClient> authBBCHttpClientProvider;

  private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public MyNewsModule_ProvideSearchProviderFactory(Provider<BBCHttpClient> authBBCHttpClientProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.authBBCHttpClientProvider = authBBCHttpClientProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public SearchProvider get() {
    // If the client provider throws, the config use case is never requested.
    return provideSearchProvider(authBBCHttpClientProvider.get(), appConfigUseCaseProvider.get());
  }

  public static MyNewsModule_ProvideSearchProviderFactory create(Provider<BBCHttpClient> authBBCHttpClientProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new MyNewsModule_ProvideSearchProviderFactory(authBBCHttpClientProvider, appConfigUseCaseProvider);
  }

  public static SearchProvider provideSearchProvider(BBCHttpClient authBBCHttpClient, AppConfigUseCase appConfigUseCase) {
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideSearchProvider(authBBCHttpClient, appConfigUseCase));
  }
}
