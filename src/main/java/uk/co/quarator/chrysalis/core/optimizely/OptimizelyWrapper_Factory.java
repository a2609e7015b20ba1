/*
 * Dagger factory for OptimizelyWrapper. It stores eight providers, one for each constructor
 * argument. On each get() it takes a value from every provider, in constructor order, then passes
 * them to newInstance(), which calls the constructor. create() wires a factory from the providers.
 * newInstance() builds a wrapper from values the caller already has, with no providers involved.
 */
package uk.co.quarator.chrysalis.core.optimizely;

import com.optimizely.ab.android.datafile_handler.DefaultDatafileHandler;
import com.optimizely.ab.android.sdk.OptimizelyManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.echo.interfaces.Echo;

/**
 * Unscoped: every get() builds a new instance from the providers' current values.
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
public final class OptimizelyWrapper_Factory implements Factory<OptimizelyWrapper> {
  // A provider of the SignInProvider type; the doubled word simply joins the type name and the
  // Provider suffix.
  private final Provider<SignInProvider> signInProviderProvider;
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;
  private final Provider<AppConfigUseCase> appConfigUseCaseProvider;
  // Supplies the Optimizely SDK manager, so the wrapper receives whichever manager the binding
  // returns at the time of get().
  private final Provider<OptimizelyManager> optimizelyManagerProvider;
  // Yields the app's OptimizelyProjectProvider. That provider's getProject() may return null, but
  // this factory never calls it; it only passes the provider along.
  private final Provider<OptimizelyProjectProvider> optimizelyProjectProviderProvider;
  // Typed as the SDK's concrete DefaultDatafileHandler, so the binding must supply that exact
  // class.
  private final Provider<DefaultDatafileHandler> datafileHandlerProvider;
  private final Provider<Echo> echoProvider;
  private final Provider<AppInfo> appInfoProvider;

  // Only stores the eight providers; nothing is fetched until get().
  public OptimizelyWrapper_Factory(Provider<SignInProvider> signInProviderProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider, Provider<OptimizelyManager> optimizelyManagerProvider, Provider<OptimizelyProjectProvider> optimizelyProjectProviderProvider, Provider<DefaultDatafileHandler> datafileHandlerProvider, Provider<Echo> echoProvider, Provider<AppInfo> appInfoProvider) {
    this.signInProviderProvider = signInProviderProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.optimizelyManagerProvider = optimizelyManagerProvider;
    this.optimizelyProjectProviderProvider = optimizelyProjectProviderProvider;
    this.datafileHandlerProvider = datafileHandlerProvider;
    this.echoProvider = echoProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public OptimizelyWrapper get() {
    // All eight values are taken before the constructor runs. If any provider throws, no wrapper
    // is made.
    return newInstance(signInProviderProvider.get(), preferencesRepositoryProvider.get(), appConfigUseCaseProvider.get(), optimizelyManagerProvider.get(), optimizelyProjectProviderProvider.get(), datafileHandlerProvider.get(), echoProvider.get(), appInfoProvider.get());
  }

  public static OptimizelyWrapper_Factory create(Provider<SignInProvider> signInProviderProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider, Provider<OptimizelyManager> optimizelyManagerProvider, Provider<OptimizelyProjectProvider> optimizelyProjectProviderProvider, Provider<DefaultDatafileHandler> datafileHandlerProvider, Provider<Echo> echoProvider, Provider<AppInfo> appInfoProvider) {
    return new OptimizelyWrapper_Factory(signInProviderProvider, preferencesRepositoryProvider, appConfigUseCaseProvider, optimizelyManagerProvider, optimizelyProjectProviderProvider, datafileHandlerProvider, echoProvider, appInfoProvider);
  }

  // All eight parameter types differ, so a swapped order fails to compile. Keep this list in step
  // with the wrapper's constructor.
  public static OptimizelyWrapper newInstance(SignInProvider signInProvider, PreferencesRepository preferencesRepository, AppConfigUseCase appConfigUseCase, OptimizelyManager optimizelyManager, OptimizelyProjectProvider optimizelyProjectProvider, DefaultDatafileHandler datafileHandler, Echo echo, AppInfo appInfo) {
    return new OptimizelyWrapper(signInProvider, preferencesRepository, appConfigUseCase, optimizelyManager, optimizelyProjectProvider, datafileHandler, echo, appInfo);
  }
}
