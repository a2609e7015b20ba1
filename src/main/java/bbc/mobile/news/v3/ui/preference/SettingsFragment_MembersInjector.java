/*
 * Fills every @Inject field of SettingsFragment from a matching Provider. The twelve providers are
 * passed to the constructor or create in a fixed order and kept one per field. injectMembers calls
 * get on each provider and hands the result to a static setter, so every injection asks the
 * providers again. The setters write the fragment's package-private fields directly, which only
 * works because this class is in the same package.
 */
package bbc.mobile.news.v3.ui.preference;

import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.common.provider.PreferencesProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.attribution.AttributionProvider;
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch;
import uk.co.quarator.news.push.PushService;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;
import uk.co.quarator.signin.SignInProvider;

/**
 * Implements MembersInjector for SettingsFragment. AndroidInjection.inject in the fragment's
 * onAttach is what leads to injectMembers being called on it.
 */
@DaggerGenerated
@QualifierMetadata
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * The fields hold providers rather than instances, so values are fetched when injection happens.
   * Whether each get returns a new or a shared object depends on that provider's binding.
   */
  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  private final Provider<DefaultContentProvider> defaultContentProvider;

  private final Provider<PolicyFetcher> policyFetcher;

  private final Provider<PreferencesProvider> preferencesProvider;

  private final Provider<PushService> pushService;

  private final Provider<FeatureSetProvider> featureSetProvider;

  private final Provider<ScreenLauncherContract.Launcher> screenLauncher;

  private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;

  private final Provider<SignInProvider> signInProvider;

  private final Provider<TrackingService> trackingService;

  private final Provider<ChrysalisModeSwitch> modeSwitch;

  private final Provider<AttributionProvider> attributionProvider;

  /**
   * Order matters: each positional argument is stored in the field of its own type. For example,
   * the fourth argument, the PreferencesProvider provider, becomes preferencesProvider, and the
   * last becomes attributionProvider.
   */
  public SettingsFragment_MembersInjector(
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<PolicyFetcher> mPolicyFetcherProvider,
      Provider<PreferencesProvider> mMenuStateProvider, Provider<PushService> mPushServiceProvider,
      Provider<FeatureSetProvider> mPolicyFeatureSetProvider,
      Provider<ScreenLauncherContract.Launcher> mScreenLauncherProvider,
      Provider<FeatureConfigurationProvider> mFeatureConfigurationProvider,
      Provider<SignInProvider> mSignInProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ChrysalisModeSwitch> mModeSwitchProvider,
      Provider<AttributionProvider> attributionProvider) {
    this.appConfigurationProvider = mAppConfigurationProvider;
    this.defaultContentProvider = mDefaultContentProvider;
    this.policyFetcher = mPolicyFetcherProvider;
    this.preferencesProvider = mMenuStateProvider;
    this.pushService = mPushServiceProvider;
    this.featureSetProvider = mPolicyFeatureSetProvider;
    this.screenLauncher = mScreenLauncherProvider;
    this.featureConfigurationProvider = mFeatureConfigurationProvider;
    this.signInProvider = mSignInProvider;
    this.trackingService = trackingServiceProvider;
    this.modeSwitch = mModeSwitchProvider;
    this.attributionProvider = attributionProvider;
  }

  /**
   * A static entry point that passes all twelve providers to the constructor in the same order.
   * Callers must keep that order, or fields of different types will not line up.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<PolicyFetcher> mPolicyFetcherProvider,
      Provider<PreferencesProvider> mMenuStateProvider, Provider<PushService> mPushServiceProvider,
      Provider<FeatureSetProvider> mPolicyFeatureSetProvider,
      Provider<ScreenLauncherContract.Launcher> mScreenLauncherProvider,
      Provider<FeatureConfigurationProvider> mFeatureConfigurationProvider,
      Provider<SignInProvider> mSignInProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ChrysalisModeSwitch> mModeSwitchProvider,
      Provider<AttributionProvider> attributionProvider) {
    return new SettingsFragment_MembersInjector(mAppConfigurationProvider, mDefaultContentProvider, mPolicyFetcherProvider, mMenuStateProvider, mPushServiceProvider, mPolicyFeatureSetProvider, mScreenLauncherProvider, mFeatureConfigurationProvider, mSignInProvider, trackingServiceProvider, mModeSwitchProvider, attributionProvider);
  }

  /**
   * Fields are set in a fixed order, from appConfigurationProvider first to attributionProvider
   * last. If a provider's get throws, injection stops there and the later fields stay null.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectMAppConfigurationProvider(instance, appConfigurationProvider.get());
    injectMDefaultContentProvider(instance, defaultContentProvider.get());
    injectMPolicyFetcher(instance, policyFetcher.get());
    injectMMenuStateProvider(instance, preferencesProvider.get());
    injectMPushService(instance, pushService.get());
    injectMPolicyFeatureSetProvider(instance, featureSetProvider.get());
    injectMScreenLauncher(instance, screenLauncher.get());
    injectMFeatureConfigurationProvider(instance, featureConfigurationProvider.get());
    injectMSignInProvider(instance, signInProvider.get());
    injectTrackingService(instance, trackingService.get());
    injectMModeSwitch(instance, modeSwitch.get());
    injectAttributionProvider(instance, attributionProvider.get());
  }

  /**
   * Each setter is public and static, so it can be called without an injector instance. It
   * overwrites whatever the field already held.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.preference.SettingsFragment.attributionProvider")
  public static void injectAttributionProvider(SettingsFragment instance,
      AttributionProvider attributionProvider) {
    instance.attributionProvider = attributionProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.preference.SettingsFragment.mAppConfigurationProvider")
  public static void injectMAppConfigurationProvider(SettingsFragment instance,
      AppConfigurationProvider mAppConfigurationProvider) {
    instance.appConfigurationProvider = mAppConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.preference.SettingsFragment.mDefaultContentProvider")
  public static void injectMDefaultContentProvider(SettingsFragment instance,
      DefaultContentProvider mDefaultContentProvider) {
    instance.defaultContentProvider = mDefaultContentProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.preference.SettingsFragment.mFeatureConfigurationProvider")
  public static void injectMFeatureConfigurationProvider(SettingsFragment instance,
      FeatureConfigurationProvider mFeatureConfigurationProvider) {
    instance.featureConfigurationProvider = mFeatureConfigurationProvider;
  }

  /**
   * The name on this setter says mMenuStateProvider, but the value goes into the fragment's
   * preferencesProvider field.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.preference.SettingsFragment.mMenuStateProvider")
  public static void injectMMenuStateProvider(SettingsFragment instance,
      PreferencesProvider mMenuStateProvider) {
    instance.preferencesProvider = mMenuStateProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.preference.SettingsFragment.mModeSwitch")
  public static void injectMModeSwitch(SettingsFragment instance,
      ChrysalisModeSwitch mModeSwitch) {
    instance.modeSwitch = mModeSwitch;
  }

  /**
   * The value goes into featureSetProvider, which onStart reads for the navigation feature that
   * decides which link preferences stay.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.preference.SettingsFragment.mPolicyFeatureSetProvider")
  public static void injectMPolicyFeatureSetProvider(SettingsFragment instance,
      FeatureSetProvider mPolicyFeatureSetProvider) {
    instance.featureSetProvider = mPolicyFeatureSetProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.preference.SettingsFragment.mPolicyFetcher")
  public static void injectMPolicyFetcher(SettingsFragment instance,
      PolicyFetcher mPolicyFetcher) {
    instance.policyFetcher = mPolicyFetcher;
  }

  /**
   * pushService is used in onStart for the support check and in the listener for stats collection,
   * so it must be set before either of them runs.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.preference.SettingsFragment.mPushService")
  public static void injectMPushService(SettingsFragment instance, PushService mPushService) {
    instance.pushService = mPushService;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.preference.SettingsFragment.mScreenLauncher")
  public static void injectMScreenLauncher(SettingsFragment instance,
      ScreenLauncherContract.Launcher mScreenLauncher) {
    instance.screenLauncher = mScreenLauncher;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.preference.SettingsFragment.mSignInProvider")
  public static void injectMSignInProvider(SettingsFragment instance,
      SignInProvider mSignInProvider) {
    instance.signInProvider = mSignInProvider;
  }

  /**
   * trackingService is switched on or off by the analytics preference and records the settings
   * page view in onViewCreated.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.preference.SettingsFragment.trackingService")
  public static void injectTrackingService(SettingsFragment instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
