/*
 * Implements Dagger's MembersInjector for SubmenuSettingsFragment. It holds a Provider for each of
 * the fragment's three injected fields, and on injectMembers it takes one value from each Provider
 * and assigns it directly to the matching package-private field. Static inject methods let a
 * single field be set on its own.
 */
package bbc.mobile.news.v3.fragments;

import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

@DaggerGenerated
@QualifierMetadata
public final class SubmenuSettingsFragment_MembersInjector implements
    MembersInjector<SubmenuSettingsFragment> {
  /**
   * Despite its name, this field holds a Provider of the configuration, not the configuration
   * itself; the same goes for the next field.
   */
  private final Provider<AppConfigurationProvider> mAppConfigurationProvider;

  private final Provider<AnalyticsConfigurationProvider> mAnalyticsConfigurationProvider;

  private final Provider<ScreenLauncherContract.Launcher> mScreenLauncherProvider;

  public SubmenuSettingsFragment_MembersInjector(
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<AnalyticsConfigurationProvider> mAnalyticsConfigurationProvider,
      Provider<ScreenLauncherContract.Launcher> mScreenLauncherProvider) {
    this.mAppConfigurationProvider = mAppConfigurationProvider;
    this.mAnalyticsConfigurationProvider = mAnalyticsConfigurationProvider;
    this.mScreenLauncherProvider = mScreenLauncherProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<SubmenuSettingsFragment> create(
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<AnalyticsConfigurationProvider> mAnalyticsConfigurationProvider,
      Provider<ScreenLauncherContract.Launcher> mScreenLauncherProvider) {
    return new SubmenuSettingsFragment_MembersInjector(mAppConfigurationProvider,
        mAnalyticsConfigurationProvider, mScreenLauncherProvider);
  }

  @Override
  public void injectMembers(SubmenuSettingsFragment instance) {
    // Each Provider is called once per injection, in this order: app config, analytics config,
    // launcher.
    injectMAppConfigurationProvider(instance, mAppConfigurationProvider.get());
    injectMAnalyticsConfigurationProvider(instance, mAnalyticsConfigurationProvider.get());
    injectMScreenLauncher(instance, mScreenLauncherProvider.get());
  }

  /**
   * Each static method assigns one field and does no check on the value.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.SubmenuSettingsFragment.mAnalyticsConfigurationProvider")
  public static void injectMAnalyticsConfigurationProvider(SubmenuSettingsFragment instance,
      AnalyticsConfigurationProvider mAnalyticsConfigurationProvider) {
    instance.mAnalyticsConfigurationProvider = mAnalyticsConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.SubmenuSettingsFragment.mAppConfigurationProvider")
  public static void injectMAppConfigurationProvider(SubmenuSettingsFragment instance,
      AppConfigurationProvider mAppConfigurationProvider) {
    instance.mAppConfigurationProvider = mAppConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.SubmenuSettingsFragment.mScreenLauncher")
  public static void injectMScreenLauncher(SubmenuSettingsFragment instance,
      ScreenLauncherContract.Launcher mScreenLauncher) {
    instance.mScreenLauncher = mScreenLauncher;
  }
}
