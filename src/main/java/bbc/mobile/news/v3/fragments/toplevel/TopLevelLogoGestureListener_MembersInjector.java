/*
 * Dagger members injector that fills the gesture listener's two injected fields from providers.
 * injectMembers asks each provider for a value on every call, so what comes back depends on how
 * each provider is bound. The static inject methods assign the fields directly, so they rely on
 * those fields staying non-private within this package. The create method is a factory taking the
 * same providers as the constructor.
 */
package bbc.mobile.news.v3.fragments.toplevel;

import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class TopLevelLogoGestureListener_MembersInjector implements MembersInjector<TopLevelLogoGestureListener> {
  /**
   * Supplies the top-stories configuration used by single-tap handling.
   */
  private final Provider<AppConfigurationProvider> appConfigurationProviderSource;

  /**
   * Supplies the manager whose update stream lists the tabs to search.
   */
  private final Provider<NavigationItemManager> navigationItemManagerSource;

  public TopLevelLogoGestureListener_MembersInjector(
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<NavigationItemManager> mNavigationItemManagerProvider) {
    this.appConfigurationProviderSource = mAppConfigurationProvider;
    this.navigationItemManagerSource = mNavigationItemManagerProvider;
  }

  @Override
  public void injectMembers(TopLevelLogoGestureListener instance) {
    injectMAppConfigurationProvider(instance, appConfigurationProviderSource.get());
    injectMNavigationItemManager(instance, navigationItemManagerSource.get());
  }

  public static MembersInjector<TopLevelLogoGestureListener> create(
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<NavigationItemManager> mNavigationItemManagerProvider) {
    return new TopLevelLogoGestureListener_MembersInjector(
        mAppConfigurationProvider, mNavigationItemManagerProvider);
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.toplevel.TopLevelLogoGestureListener.mAppConfigurationProvider")
  public static void injectMAppConfigurationProvider(
      TopLevelLogoGestureListener instance, AppConfigurationProvider mAppConfigurationProvider) {
    instance.appConfigurationProvider = mAppConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.toplevel.TopLevelLogoGestureListener.mNavigationItemManager")
  public static void injectMNavigationItemManager(
      TopLevelLogoGestureListener instance, NavigationItemManager mNavigationItemManager) {
    instance.navigationItemManager = mNavigationItemManager;
  }
}
