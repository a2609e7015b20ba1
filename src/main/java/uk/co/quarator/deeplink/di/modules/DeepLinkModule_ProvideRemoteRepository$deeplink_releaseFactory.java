/*
 * Assembles the RemoteRepository used for link resolution from three inputs: a function from a
 * String and ResolveLinkParams to a String, the network Repository returning ResolveLinkResponse,
 * and a PreferencesRepository. get() resolves each provider in declaration order and hands the
 * values to DeepLinkModule. It fails fast if that returns null.
 */
package uk.co.quarator.deeplink.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function2;

import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.deeplink.data.ResolveLinkResponse;
import uk.co.quarator.deeplink.domain.RemoteRepository;
import uk.co.quarator.deeplink.domain.ResolveLinkParams;

public final class DeepLinkModule_ProvideRemoteRepository$deeplink_releaseFactory implements Factory<RemoteRepository> {
  /**
   * Provider of the URL-building function; its Function2 shape means a caller passes a String plus
   * ResolveLinkParams and receives a String back.
   */
  private final Provider<Function2<String, ResolveLinkParams, String>> responseUrlBuilderProvider;

  private final Provider<Repository<String, FetchOptions, ResolveLinkResponse>> repositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public DeepLinkModule_ProvideRemoteRepository$deeplink_releaseFactory(
      Provider<Function2<String, ResolveLinkParams, String>> responseUrlBuilderProvider,
      Provider<Repository<String, FetchOptions, ResolveLinkResponse>> repositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.responseUrlBuilderProvider = responseUrlBuilderProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  public static DeepLinkModule_ProvideRemoteRepository$deeplink_releaseFactory create(
      Provider<Function2<String, ResolveLinkParams, String>> responseUrlBuilderProvider,
      Provider<Repository<String, FetchOptions, ResolveLinkResponse>> repositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new DeepLinkModule_ProvideRemoteRepository$deeplink_releaseFactory(responseUrlBuilderProvider, repositoryProvider, preferencesRepositoryProvider);
  }

  /**
   * The null check lives here rather than in get(), so the static path and get() share one
   * guarantee: a null from the module method becomes a NullPointerException with the quoted
   * message.
   */
  public static RemoteRepository provideRemoteRepository$deeplink_release(
      Function2<String, ResolveLinkParams, String> responseUrlBuilder,
      Repository<String, FetchOptions, ResolveLinkResponse> repository,
      PreferencesRepository preferencesRepository) {
    return Preconditions.checkNotNull(DeepLinkModule.INSTANCE.provideRemoteRepository$deeplink_release(responseUrlBuilder, repository, preferencesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RemoteRepository get() {
    // All three providers are invoked fresh on each call, so any reuse of the repository or
    // preferences must come from the providers' own scoping; this factory keeps no instance
    // between calls.
    return provideRemoteRepository$deeplink_release(responseUrlBuilderProvider.get(), repositoryProvider.get(), preferencesRepositoryProvider.get());
  }
}
