/*
 * Builds the RemoteRepository by passing four values to
 * RemoteResolverModule.provideRemoteRepository: a url-building function, a network repository, a
 * PreferencesRepository and a DeepLinkResolverUrlProvider. The constructor and create() only keep
 * the providers, so nothing is resolved before get(). Each get() resolves all four and sends them,
 * in declaration order, through the static provide method, which checks for null. Both the url
 * function binding and the network repository binding are unscoped, so every repository from here
 * gets fresh ones.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function2;
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkParams;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;
/**
 * Unscoped: every get() builds a new remote repository from what its providers give then.
 */
public final class RemoteResolverModule_ProvideRemoteRepositoryFactory implements Factory<RemoteRepository> {
  /**
   * Function2 is the Java form of the Kotlin function type (String, ResolveLinkParams) -> String.
   * It takes a base url and link parameters and returns the request url.
   */
  private final Provider<Function2<String, ResolveLinkParams, String>> urlBuilderProvider;

  /**
   * Resolved on every get(). The unscoped module binding builds a new network repository each
   * time.
   */
  private final Provider<Repository<String, FetchOptions, BaseResponse>> networkRepositoryProvider;

  /**
   * Resolved on every get(); the PreferencesModule binding returns the SharedPreferencesRepository
   * it is given.
   */
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * Resolved on every get(); the provider is passed to the repository unchanged.
   */
  private final Provider<DeepLinkResolverUrlProvider> deepLinkResolverUrlProviderProvider;

  public RemoteResolverModule_ProvideRemoteRepositoryFactory(Provider<Function2<String, ResolveLinkParams, String>> urlBuilderProvider, Provider<Repository<String, FetchOptions, BaseResponse>> networkRepositoryProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<DeepLinkResolverUrlProvider> deepLinkResolverUrlProviderProvider) {
    this.urlBuilderProvider = urlBuilderProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.deepLinkResolverUrlProviderProvider = deepLinkResolverUrlProviderProvider;
  }

  @Override
  public RemoteRepository get() {
    // Java evaluates the four arguments from left to right. A failure in any provider stops the
    // call before the module runs.
    return provideRemoteRepository(urlBuilderProvider.get(), networkRepositoryProvider.get(), preferencesRepositoryProvider.get(), deepLinkResolverUrlProviderProvider.get());
  }

  public static RemoteResolverModule_ProvideRemoteRepositoryFactory create(Provider<Function2<String, ResolveLinkParams, String>> urlBuilderProvider, Provider<Repository<String, FetchOptions, BaseResponse>> networkRepositoryProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<DeepLinkResolverUrlProvider> deepLinkResolverUrlProviderProvider) {
    return new RemoteResolverModule_ProvideRemoteRepositoryFactory(urlBuilderProvider, networkRepositoryProvider, preferencesRepositoryProvider, deepLinkResolverUrlProviderProvider);
  }

  /**
   * checkNotNull throws NullPointerException carrying the given message when the module returns
   * null.
   */
  public static RemoteRepository provideRemoteRepository(Function2<String, ResolveLinkParams, String> urlBuilder, Repository<String, FetchOptions, BaseResponse> networkRepository, PreferencesRepository preferencesRepository, DeepLinkResolverUrlProvider deepLinkResolverUrlProvider) {
    return Preconditions.checkNotNull(RemoteResolverModule.INSTANCE.provideRemoteRepository(urlBuilder, networkRepository, preferencesRepository, deepLinkResolverUrlProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
