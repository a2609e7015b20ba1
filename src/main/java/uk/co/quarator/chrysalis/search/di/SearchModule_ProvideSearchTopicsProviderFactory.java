/*
 * Supplies SearchTopicsListProvider instances by passing an HTTP client, an AppConfigUseCase and a
 * Context to SearchModule.INSTANCE.provideSearchTopicsProvider. The three Provider fields are
 * stored at construction and are queried only inside get(), so no dependency is built until a
 * provider is requested. Each get() call resolves all three dependencies again and reruns the
 * module method. The class keeps no instance, so any reuse must come from whatever wraps it.
 */
package uk.co.quarator.chrysalis.search.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchTopicsListProvider;
import uk.co.quarator.httpclient.BBCHttpClient;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchModule_ProvideSearchTopicsProviderFactory implements Factory<SearchTopicsListProvider> {
  // Read only in get(). Together with the next two fields, it fixes the argument order of
  // provideSearchTopicsProvider.
  private final Provider<BBCHttpClient> httpClientProvider;

  private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  private final Provider<Context> contextProvider;

  public SearchModule_ProvideSearchTopicsProviderFactory(Provider<BBCHttpClient> httpClientProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider, Provider<Context> contextProvider) {
    this.httpClientProvider = httpClientProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchTopicsListProvider get() {
    // Java evaluates arguments left to right, so the HTTP client is obtained before the config use
    // case and the context.
    return provideSearchTopicsProvider(httpClientProvider.get(), appConfigUseCaseProvider.get(), contextProvider.get());
  }

  public static SearchModule_ProvideSearchTopicsProviderFactory create(
      Provider<BBCHttpClient> httpClientProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<Context> contextProvider) {
    return new SearchModule_ProvideSearchTopicsProviderFactory(httpClientProvider, appConfigUseCaseProvider, contextProvider);
  }

  public static SearchTopicsListProvider provideSearchTopicsProvider(BBCHttpClient httpClient,
      AppConfigUseCase appConfigUseCase, Context context) {
    // Throws NullPointerException if the module method returns null, so callers of get() never
    // receive a null provider.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchTopicsProvider(httpClient, appConfigUseCase, context));
  }
}
