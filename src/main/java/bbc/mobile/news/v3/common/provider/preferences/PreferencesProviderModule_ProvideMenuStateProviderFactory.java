/*
 * Factory that supplies PreferencesProvider instances. On every get() it resolves the accessor and
 * the network utility from their providers and passes both to the module's
 * createPreferencesProvider. The object returned by provideMenuStateProvider is therefore the
 * SharedPreferencesProvider that the module builds. create() wraps the two providers for the
 * graph, and the static method can be called directly with ready instances.
 */
package bbc.mobile.news.v3.common.provider.preferences;

import bbc.mobile.news.v3.common.provider.PreferencesProvider;
import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.SharedPreferencesAccessor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.common.CommonNetworkUtil;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferencesProviderModule_ProvideMenuStateProviderFactory implements Factory<PreferencesProvider> {
  private final Provider<AsyncInitialiser<SharedPreferencesAccessor>> sharedPreferencesAccessorProvider;

  /**
   * Needed alongside the accessor because the provider built here checks the connection type when
   * deciding autoplay.
   */
  private final Provider<CommonNetworkUtil> networkUtilProvider;

  public PreferencesProviderModule_ProvideMenuStateProviderFactory(
      Provider<AsyncInitialiser<SharedPreferencesAccessor>> sharedPreferencesAccessorProvider,
      Provider<CommonNetworkUtil> networkUtilProvider) {
    this.sharedPreferencesAccessorProvider = sharedPreferencesAccessorProvider;
    this.networkUtilProvider = networkUtilProvider;
  }

  @Override
  public PreferencesProvider get() {
    // Each call resolves both providers again. With the accessor bound as a singleton, repeated
    // calls share one accessor but each returns a new provider object.
    return provideMenuStateProvider(sharedPreferencesAccessorProvider.get(), networkUtilProvider.get());
  }

  public static PreferencesProviderModule_ProvideMenuStateProviderFactory create(
      Provider<AsyncInitialiser<SharedPreferencesAccessor>> sharedPreferencesAccessorProvider,
      Provider<CommonNetworkUtil> networkUtilProvider) {
    return new PreferencesProviderModule_ProvideMenuStateProviderFactory(sharedPreferencesAccessorProvider, networkUtilProvider);
  }

  public static PreferencesProvider provideMenuStateProvider(
      AsyncInitialiser<SharedPreferencesAccessor> sharedPreferencesAccessor,
      CommonNetworkUtil networkUtil) {
    // A null result from the module method is rejected with a NullPointerException rather than
    // handed to the caller.
    return Preconditions.checkNotNullFromProvides(PreferencesProviderModule.createPreferencesProvider(sharedPreferencesAccessor, networkUtil));
  }
}
