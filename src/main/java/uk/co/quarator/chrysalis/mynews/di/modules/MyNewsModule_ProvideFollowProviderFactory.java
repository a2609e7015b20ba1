/*
 * Supplies an EditMyTopicsFollowProvider built by MyNewsModule from an HTTP client and the app
 * config use case. get() resolves both providers on every call and passes them, in that order, to
 * the static provide method. That method rejects a null result from the module. The factory keeps
 * no state besides the two providers it was constructed with.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.httpclient.BBCHttpClient;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MyNewsModule_ProvideFollowProviderFactory implements Factory<EditMyTopicsFollowProvider> {
  /**
   * Whichever BBCHttpClient binding the component connects here is passed unchanged to the module
   * as authBBCHttpClient.
   */
  private final Provider<BBCHttpClient> authBBCHttpClientProvider;

  private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public MyNewsModule_ProvideFollowProviderFactory(Provider<BBCHttpClient> authBBCHttpClientProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.authBBCHttpClientProvider = authBBCHttpClientProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public EditMyTopicsFollowProvider get() {
    // The HTTP client is resolved first; if that provider throws, the config use case is never
    // requested.
    return provideFollowProvider(authBBCHttpClientProvider.get(), appConfigUseCaseProvider.get());
  }

  public static MyNewsModule_ProvideFollowProviderFactory create(Provider<BBCHttpClient> authBBCHttpClientProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new MyNewsModule_ProvideFollowProviderFactory(authBBCHttpClientProvider, appConfigUseCaseProvider);
  }

  /**
   * Callers that already hold both inputs can use this directly and skip get().
   */
  public static EditMyTopicsFollowProvider provideFollowProvider(BBCHttpClient authBBCHttpClient, AppConfigUseCase appConfigUseCase) {
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideFollowProvider(authBBCHttpClient, appConfigUseCase));
  }
}
