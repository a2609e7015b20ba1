/*
 * Fills the injected fields of a DeepLinkingActivity from ten Dagger providers, one per field,
 * including the policy change notifier that BaseActivity holds. The constructor and create only
 * store the providers. injectMembers calls get on each provider at injection time and writes the
 * results into the activity, the base class field first and then the activity's own fields. Each
 * static inject method sets one field, and each can also be called on its own.
 */
package bbc.mobile.news.v3.ui.deeplinking;

import bbc.mobile.news.v3.app.BaseActivity_MembersInjector;
import bbc.mobile.news.v3.chrysalis.ForcedMigrationTracker;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch;
import uk.co.quarator.news.push.PushService;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;
import uk.co.quarator.signin.SignInProvider;

@DaggerGenerated
@QualifierMetadata
public final class DeepLinkingActivity_MembersInjector implements MembersInjector<DeepLinkingActivity> {
  /**
   * Fields hold providers rather than values, so each dependency is obtained only when
   * injectMembers runs.
   */
  private final Provider<PolicyChangeNotifier> policyChangeNotifierProvider;

  private final Provider<PushService> pushServiceProvider;

  private final Provider<DefaultContentProvider> defaultContentProvider;

  private final Provider<FeatureSetProvider> featureSetProvider;

  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  private final Provider<ScreenLauncherContract.Launcher> screenLauncherProvider;

  private final Provider<SignInProvider> signInProvider;

  private final Provider<ChrysalisModeSwitch> chrysalisModeSwitchProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<ForcedMigrationTracker> forcedMigrationTrackerProvider;

  /**
   * The providers are stored as given; nothing is fetched until injection.
   */
  public DeepLinkingActivity_MembersInjector(
      Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider,
      Provider<PushService> mPushServiceProvider,
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<FeatureSetProvider> mFeatureSetProvider,
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<ScreenLauncherContract.Launcher> mScreenLauncherProvider,
      Provider<SignInProvider> mSignInProvider,
      Provider<ChrysalisModeSwitch> chrysalisModeSwitchProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ForcedMigrationTracker> forcedMigrationTrackerProvider) {
    this.policyChangeNotifierProvider = mPolicyChangeNotifierProvider;
    this.pushServiceProvider = mPushServiceProvider;
    this.defaultContentProvider = mDefaultContentProvider;
    this.featureSetProvider = mFeatureSetProvider;
    this.appConfigurationProvider = mAppConfigurationProvider;
    this.screenLauncherProvider = mScreenLauncherProvider;
    this.signInProvider = mSignInProvider;
    this.chrysalisModeSwitchProvider = chrysalisModeSwitchProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.forcedMigrationTrackerProvider = forcedMigrationTrackerProvider;
  }

  @Override
  public void injectMembers(DeepLinkingActivity instance) {
    // Every call to injectMembers asks each provider again. A provider that creates a new object
    // each time therefore gives a fresh instance per injection.
    BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, policyChangeNotifierProvider.get());
    injectMPushService(instance, pushServiceProvider.get());
    injectMDefaultContentProvider(instance, defaultContentProvider.get());
    injectMFeatureSetProvider(instance, featureSetProvider.get());
    injectMAppConfigurationProvider(instance, appConfigurationProvider.get());
    injectMScreenLauncher(instance, screenLauncherProvider.get());
    injectMSignInProvider(instance, signInProvider.get());
    injectChrysalisModeSwitch(instance, chrysalisModeSwitchProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectForcedMigrationTracker(instance, forcedMigrationTrackerProvider.get());
  }

  /**
   * A static factory that is equivalent to the constructor and takes the parameters in the same
   * order.
   */
  public static MembersInjector<DeepLinkingActivity> create(
      Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider,
      Provider<PushService> mPushServiceProvider,
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<FeatureSetProvider> mFeatureSetProvider,
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<ScreenLauncherContract.Launcher> mScreenLauncherProvider,
      Provider<SignInProvider> mSignInProvider,
      Provider<ChrysalisModeSwitch> chrysalisModeSwitchProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ForcedMigrationTracker> forcedMigrationTrackerProvider) {
    return new DeepLinkingActivity_MembersInjector(mPolicyChangeNotifierProvider, mPushServiceProvider, mDefaultContentProvider, mFeatureSetProvider, mAppConfigurationProvider, mScreenLauncherProvider, mSignInProvider, chrysalisModeSwitchProvider, trackingServiceProvider, forcedMigrationTrackerProvider);
  }

  /**
   * Writes the field directly, so the field must stay accessible from this package. The annotation
   * records the field's fully qualified name.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity.chrysalisModeSwitch")
  public static void injectChrysalisModeSwitch(DeepLinkingActivity instance,
      ChrysalisModeSwitch chrysalisModeSwitch) {
    instance.chrysalisModeSwitch = chrysalisModeSwitch;
  }

  /**
   * DeepLinkingActivity.onCreate uses this tracker to send a statistic through trackingService.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity.forcedMigrationTracker")
  public static void injectForcedMigrationTracker(DeepLinkingActivity instance,
      ForcedMigrationTracker forcedMigrationTracker) {
    instance.forcedMigrationTracker = forcedMigrationTracker;
  }

  /**
   * DeepLinkingActivity.onCreate passes this provider to ItemActions.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity.mAppConfigurationProvider")
  public static void injectMAppConfigurationProvider(DeepLinkingActivity instance,
      AppConfigurationProvider mAppConfigurationProvider) {
    instance.mAppConfigurationProvider = mAppConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity.mDefaultContentProvider")
  public static void injectMDefaultContentProvider(DeepLinkingActivity instance,
      DefaultContentProvider mDefaultContentProvider) {
    instance.mDefaultContentProvider = mDefaultContentProvider;
  }

  /**
   * This provider is also passed to ItemActions in DeepLinkingActivity.onCreate.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity.mFeatureSetProvider")
  public static void injectMFeatureSetProvider(DeepLinkingActivity instance,
      FeatureSetProvider mFeatureSetProvider) {
    instance.mFeatureSetProvider = mFeatureSetProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity.mPushService")
  public static void injectMPushService(DeepLinkingActivity instance, PushService mPushService) {
    instance.mPushService = mPushService;
  }

  /**
   * launchItem passes this launcher to ItemActions to open the content.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity.mScreenLauncher")
  public static void injectMScreenLauncher(DeepLinkingActivity instance, ScreenLauncherContract.Launcher mScreenLauncher) {
    instance.mScreenLauncher = mScreenLauncher;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity.mSignInProvider")
  public static void injectMSignInProvider(DeepLinkingActivity instance,
      SignInProvider mSignInProvider) {
    instance.mSignInProvider = mSignInProvider;
  }

  /**
   * This must be set before onCreate runs, because onCreate starts a session with it.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity.trackingService")
  public static void injectTrackingService(DeepLinkingActivity instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
