/*
 * Dagger-generated injector that fills four fields of a ChrysalisSettingsFragment from providers.
 * create or the constructor stores one provider per dependency; injectMembers then calls get on
 * each provider and hands the result to a static setter that assigns the matching field. The
 * static setters can also be called on their own to set a single field.
 */
package bbc.mobile.news.v3.ui.preference;

import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

@QualifierMetadata
@DaggerGenerated
public final class ChrysalisSettingsFragment_MembersInjector implements MembersInjector<ChrysalisSettingsFragment> {
  /**
   * One provider per injected field, held for the injector's lifetime and queried on every
   * injectMembers call.
   */
  private final Provider<ChrysalisModeSwitch> modeSwitchProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  private final Provider<ScreenLauncherContract.Launcher> screenLauncherProvider;

  public ChrysalisSettingsFragment_MembersInjector(
      Provider<ChrysalisModeSwitch> modeSwitchProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<AppConfigurationProvider> appConfigurationProvider,
      Provider<ScreenLauncherContract.Launcher> screenLauncherProvider) {
    this.modeSwitchProvider = modeSwitchProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.screenLauncherProvider = screenLauncherProvider;
  }

  /**
   * Static factory that only wraps the constructor, keeping the same argument order.
   */
  public static MembersInjector<ChrysalisSettingsFragment> create(
      Provider<ChrysalisModeSwitch> modeSwitchProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<AppConfigurationProvider> appConfigurationProvider,
      Provider<ScreenLauncherContract.Launcher> screenLauncherProvider) {
    return new ChrysalisSettingsFragment_MembersInjector(modeSwitchProvider, trackingServiceProvider, appConfigurationProvider, screenLauncherProvider);
  }

  @Override
  public void injectMembers(ChrysalisSettingsFragment instance) {
    // Fields are set in this order, each from its own get call on the matching provider.
    injectChrysalisModeSwitch(instance, modeSwitchProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectAppConfigurationProvider(instance, appConfigurationProvider.get());
    injectScreenLauncher(instance, screenLauncherProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes; that field must not be
   * private for the direct assignment below to compile.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.preference.ChrysalisSettingsFragment.chrysalisModeSwitch")
  public static void injectChrysalisModeSwitch(ChrysalisSettingsFragment instance,
      ChrysalisModeSwitch chrysalisModeSwitch) {
    instance.chrysalisModeSwitch = chrysalisModeSwitch;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.preference.ChrysalisSettingsFragment.trackingService")
  public static void injectTrackingService(ChrysalisSettingsFragment instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.preference.ChrysalisSettingsFragment.appConfigurationProvider")
  public static void injectAppConfigurationProvider(ChrysalisSettingsFragment instance,
      AppConfigurationProvider appConfigurationProvider) {
    instance.appConfigurationProvider = appConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.preference.ChrysalisSettingsFragment.screenLauncher")
  public static void injectScreenLauncher(ChrysalisSettingsFragment instance,
      ScreenLauncherContract.Launcher screenLauncher) {
    instance.screenLauncher = screenLauncher;
  }
}
