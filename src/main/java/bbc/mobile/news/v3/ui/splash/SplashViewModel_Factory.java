/*
 * Dagger factory for SplashViewModel: it keeps five providers and, on each get(), resolves all
 * five and passes them to newInstance, which calls the view model's constructor. newInstance is
 * static, so code that already holds resolved dependencies can build a view model without the
 * factory.
 */
package bbc.mobile.news.v3.ui.splash;

import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.firebase.remoteconfig.AppConfigUseCase;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.util.schedulers.RxJavaScheduler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.plugin.ui.StringResolver;
import uk.co.quarator.signin.SignInProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  /**
   * The fetcher provider is typed to PolicyModel, so only a fetcher bound for that model type can
   * be supplied.
   */
  private final Provider<ModelFetcher<PolicyModel>> modelFetcherProvider;

  private final Provider<RxJavaScheduler> rxJavaSchedulerProvider;

  private final Provider<SignInProvider> signInProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public SplashViewModel_Factory(Provider<ModelFetcher<PolicyModel>> modelFetcherProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider, Provider<SignInProvider> signInProvider,
      Provider<StringResolver> stringResolverProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.modelFetcherProvider = modelFetcherProvider;
    this.rxJavaSchedulerProvider = rxJavaSchedulerProvider;
    this.signInProvider = signInProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  /**
   * Every call builds a new SplashViewModel and calls each provider once, in constructor order:
   * fetcher, scheduler, sign-in, string resolver, app config.
   */
  @Override
  public SplashViewModel get() {
    return newInstance(modelFetcherProvider.get(), rxJavaSchedulerProvider.get(), signInProvider.get(), stringResolverProvider.get(), appConfigUseCaseProvider.get());
  }

  /**
   * Only forwards to the constructor; nothing is resolved until get() is called.
   */
  public static SplashViewModel_Factory create(
      Provider<ModelFetcher<PolicyModel>> modelFetcherProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider, Provider<SignInProvider> signInProvider,
      Provider<StringResolver> stringResolverProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new SplashViewModel_Factory(modelFetcherProvider, rxJavaSchedulerProvider, signInProvider, stringResolverProvider, appConfigUseCaseProvider);
  }

  /**
   * Arguments go to the constructor unchanged and unchecked; a null dependency reaches the view
   * model as null.
   */
  public static SplashViewModel newInstance(ModelFetcher<PolicyModel> modelFetcher,
      RxJavaScheduler rxJavaScheduler, SignInProvider signInProvider,
      StringResolver stringResolver, AppConfigUseCase appConfigUseCase) {
    return new SplashViewModel(modelFetcher, rxJavaScheduler, signInProvider, stringResolver, appConfigUseCase);
  }
}
