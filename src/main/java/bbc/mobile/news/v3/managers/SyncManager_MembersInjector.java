/*
 * Dagger members injector that fills SyncManager's four injected fields from providers.
 * injectMembers asks each provider for a value once per call and assigns it through a static
 * per-field method. The fields are package-private and this class sits in the same package, which
 * lets it assign them directly without reflection.
 */
package bbc.mobile.news.v3.managers;

import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.PreferencesProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.common.CommonNetworkUtil;

@QualifierMetadata
@DaggerGenerated
public final class SyncManager_MembersInjector implements MembersInjector<SyncManager> {
  /**
   * Providers are held rather than values, so each injectMembers call fetches fresh ones.
   */
  private final Provider<CommonNetworkUtil> networkUtilProvider;

  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  private final Provider<DefaultContentProvider> defaultContentProvider;

  private final Provider<PreferencesProvider> preferencesProvider;

  /**
   * Parameter names differ from the fields: mMenuStateProvider is stored in preferencesProvider.
   */
  public SyncManager_MembersInjector(
      Provider<CommonNetworkUtil> mNetworkUtilProvider,
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<PreferencesProvider> mMenuStateProvider) {
    this.networkUtilProvider = mNetworkUtilProvider;
    this.appConfigurationProvider = mAppConfigurationProvider;
    this.defaultContentProvider = mDefaultContentProvider;
    this.preferencesProvider = mMenuStateProvider;
  }

  @Override
  public void injectMembers(SyncManager instance) {
    // Fields are set in a fixed order: networkUtil, appConfigurationProvider,
    // defaultContentProvider, then preferencesProvider; each get() may build a new object unless
    // the provider is scoped.
    injectMNetworkUtil(instance, networkUtilProvider.get());
    injectMAppConfigurationProvider(instance, appConfigurationProvider.get());
    injectMDefaultContentProvider(instance, defaultContentProvider.get());
    injectMMenuStateProvider(instance, preferencesProvider.get());
  }

  /**
   * Builds an injector over the four providers, in the constructor's order.
   */
  public static MembersInjector<SyncManager> create(
      Provider<CommonNetworkUtil> mNetworkUtilProvider,
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<PreferencesProvider> mMenuStateProvider) {
    return new SyncManager_MembersInjector(mNetworkUtilProvider, mAppConfigurationProvider, mDefaultContentProvider, mMenuStateProvider);
  }

  /**
   * Each static injector assigns one field directly, overwriting any earlier value, and can be
   * called without an injector instance.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.managers.SyncManager.mAppConfigurationProvider")
  public static void injectMAppConfigurationProvider(SyncManager instance,
      AppConfigurationProvider mAppConfigurationProvider) {
    instance.appConfigurationProvider = mAppConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.managers.SyncManager.mDefaultContentProvider")
  public static void injectMDefaultContentProvider(SyncManager instance,
      DefaultContentProvider mDefaultContentProvider) {
    instance.defaultContentProvider = mDefaultContentProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.managers.SyncManager.mMenuStateProvider")
  public static void injectMMenuStateProvider(SyncManager instance,
      PreferencesProvider mMenuStateProvider) {
    instance.preferencesProvider = mMenuStateProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.managers.SyncManager.mNetworkUtil")
  public static void injectMNetworkUtil(SyncManager instance, CommonNetworkUtil mNetworkUtil) {
    instance.networkUtil = mNetworkUtil;
  }
}
