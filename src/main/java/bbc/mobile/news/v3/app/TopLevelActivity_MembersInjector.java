/*
 * Dagger-generated injector that fills the injected fields of TopLevelActivity. It holds one
 * Provider per dependency, twelve in all, and injectMembers takes a value from each and assigns
 * it. First comes the policy-change notifier, which lives on BaseActivity and is set through that
 * class's injector, then the eleven fields declared on the activity itself. The static create
 * factory and the public static per-field methods let other generated code build the injector or
 * set a single field. Direct field access works because the activity's fields are package-private
 * and both classes share a package.
 */
package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.common.prompt.PromptManager;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.news.push.PushService;
import uk.co.quarator.signin.SignInProvider;

/**
 * The annotations mark this class as generated and record no qualifiers for its injected fields;
 * hand edits are lost when the annotation processor regenerates it.
 */
@DaggerGenerated
@QualifierMetadata
public final class TopLevelActivity_MembersInjector implements MembersInjector<TopLevelActivity> {
  /**
   * Providers are kept instead of values so each injection fetches from the graph; whether get
   * returns a shared or a new object depends on the binding's scope.
   */
  private final Provider<PolicyChangeNotifier> policyChangeNotifier;

  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  private final Provider<AnalyticsConfigurationProvider> analyticsConfigurationProvider;

  private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;

  private final Provider<DefaultContentProvider> defaultContentProvider;

  private final Provider<NavigationItemManager> navigationItemManager;

  private final Provider<SignInProvider> signInProvider;

  private final Provider<PushService> pushService;

  private final Provider<FeatureSetProvider> featureSetProvider;

  private final Provider<TrackingService> trackingService;

  private final Provider<FollowManager> followManager;

  private final Provider<PromptManager> promptManager;

  /**
   * Parameters are stored by position, so the order of the twelve providers must match the order
   * used by create and its callers.
   */
  public TopLevelActivity_MembersInjector(Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider, Provider<AppConfigurationProvider> mAppConfigurationProvider, Provider<AnalyticsConfigurationProvider> mAnalyticsConfigurationProvider, Provider<FeatureConfigurationProvider> mFeatureConfigurationProvider, Provider<DefaultContentProvider> mDefaultContentProvider, Provider<NavigationItemManager> mNavigationItemManagerProvider, Provider<SignInProvider> signInProvider, Provider<PushService> mPushServiceProvider, Provider<FeatureSetProvider> mFeatureSetProvider, Provider<TrackingService> trackingServiceProvider, Provider<FollowManager> mFollowManagerProvider, Provider<PromptManager> mPromptManagerProvider) {
    this.policyChangeNotifier = mPolicyChangeNotifierProvider;
    this.appConfigurationProvider = mAppConfigurationProvider;
    this.analyticsConfigurationProvider = mAnalyticsConfigurationProvider;
    this.featureConfigurationProvider = mFeatureConfigurationProvider;
    this.defaultContentProvider = mDefaultContentProvider;
    this.navigationItemManager = mNavigationItemManagerProvider;
    this.signInProvider = signInProvider;
    this.pushService = mPushServiceProvider;
    this.featureSetProvider = mFeatureSetProvider;
    this.trackingService = trackingServiceProvider;
    this.followManager = mFollowManagerProvider;
    this.promptManager = mPromptManagerProvider;
  }

  /**
   * Calls get on every provider each time an activity is passed in, so injecting two activities
   * fetches twelve values twice; nothing is cached here.
   */
  @Override
  public void injectMembers(TopLevelActivity instance) {
    // The superclass field is set in the same pass, so one call fills the whole activity
    // hierarchy.
    BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, policyChangeNotifier.get());
    // Each assignment writes a distinct field, so the order of the calls after this point does not
    // change the result.
    injectMAppConfigurationProvider(instance, appConfigurationProvider.get());
    injectMAnalyticsConfigurationProvider(instance, analyticsConfigurationProvider.get());
    injectMFeatureConfiguration(instance, featureConfigurationProvider.get());
    injectMDefaultContentProvider(instance, defaultContentProvider.get());
    injectMNavigationItemManager(instance, navigationItemManager.get());
    injectSignInProvider(instance, signInProvider.get());
    injectMPushService(instance, pushService.get());
    injectMFeatureSetProvider(instance, featureSetProvider.get());
    injectTrackingService(instance, trackingService.get());
    injectMFollowManager(instance, followManager.get());
    injectMPromptManager(instance, promptManager.get());
  }

  /**
   * Static factory used instead of the constructor; it forwards the twelve providers unchanged and
   * in the same order.
   */
  public static MembersInjector<TopLevelActivity> create(Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider, Provider<AppConfigurationProvider> mAppConfigurationProvider, Provider<AnalyticsConfigurationProvider> mAnalyticsConfigurationProvider, Provider<FeatureConfigurationProvider> mFeatureConfigurationProvider, Provider<DefaultContentProvider> mDefaultContentProvider, Provider<NavigationItemManager> mNavigationItemManagerProvider, Provider<SignInProvider> signInProvider, Provider<PushService> mPushServiceProvider, Provider<FeatureSetProvider> mFeatureSetProvider, Provider<TrackingService> trackingServiceProvider, Provider<FollowManager> mFollowManagerProvider, Provider<PromptManager> mPromptManagerProvider) {
    return new TopLevelActivity_MembersInjector(mPolicyChangeNotifierProvider, mAppConfigurationProvider, mAnalyticsConfigurationProvider, mFeatureConfigurationProvider, mDefaultContentProvider, mNavigationItemManagerProvider, signInProvider, mPushServiceProvider, mFeatureSetProvider, trackingServiceProvider, mFollowManagerProvider, mPromptManagerProvider);
  }

  /**
   * The signature string names the target field by its fully qualified path, so renaming or moving
   * that activity field requires regenerating this class.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.app.TopLevelActivity.mAnalyticsConfigurationProvider")
  public static void injectMAnalyticsConfigurationProvider(TopLevelActivity instance,
      AnalyticsConfigurationProvider mAnalyticsConfigurationProvider) {
    // Plain assignment with no null check; whatever the provider returned is stored as is.
    instance.mAnalyticsConfigurationProvider = mAnalyticsConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.TopLevelActivity.mAppConfigurationProvider")
  public static void injectMAppConfigurationProvider(TopLevelActivity instance,
      AppConfigurationProvider mAppConfigurationProvider) {
    instance.mAppConfigurationProvider = mAppConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.TopLevelActivity.mDefaultContentProvider")
  public static void injectMDefaultContentProvider(TopLevelActivity instance,
      DefaultContentProvider mDefaultContentProvider) {
    instance.mDefaultContentProvider = mDefaultContentProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.TopLevelActivity.mFeatureConfiguration")
  public static void injectMFeatureConfiguration(TopLevelActivity instance,
      FeatureConfigurationProvider mFeatureConfiguration) {
    instance.mFeatureConfiguration = mFeatureConfiguration;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.TopLevelActivity.mFeatureSetProvider")
  public static void injectMFeatureSetProvider(TopLevelActivity instance,
      FeatureSetProvider mFeatureSetProvider) {
    instance.mFeatureSetProvider = mFeatureSetProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.TopLevelActivity.mFollowManager")
  public static void injectMFollowManager(TopLevelActivity instance, FollowManager mFollowManager) {
    instance.mFollowManager = mFollowManager;
  }

  /**
   * This is the manager the activity destroys in its onDestroy.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.app.TopLevelActivity.mNavigationItemManager")
  public static void injectMNavigationItemManager(TopLevelActivity instance,
      NavigationItemManager mNavigationItemManager) {
    instance.mNavigationItemManager = mNavigationItemManager;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.TopLevelActivity.mPromptManager")
  public static void injectMPromptManager(TopLevelActivity instance, PromptManager mPromptManager) {
    instance.mPromptManager = mPromptManager;
  }

  /**
   * This push service is started on each onStart of the activity.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.app.TopLevelActivity.mPushService")
  public static void injectMPushService(TopLevelActivity instance, PushService mPushService) {
    instance.mPushService = mPushService;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.TopLevelActivity.signInProvider")
  public static void injectSignInProvider(TopLevelActivity instance, SignInProvider signInProvider) {
    instance.signInProvider = signInProvider;
  }

  /**
   * trackingService is used in the activity's onCreate to start a session and in onContentViewed,
   * so it must be set before either runs.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.app.TopLevelActivity.trackingService")
  public static void injectTrackingService(TopLevelActivity instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
