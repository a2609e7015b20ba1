/*
 * Fills the dependency fields of a TopLevelPagerFragment through Dagger's MembersInjector
 * contract. The constructor, or the static create method, stores one javax.inject Provider per
 * dependency. injectMembers then asks each provider for a value and hands it to a matching static
 * setter, which writes one field of the fragment. The setters are public and static, so code that
 * already holds resolved values can set a single field without building an injector. The fragment
 * must already exist, and none of its fields change until injectMembers or a setter is called on
 * it.
 */
package bbc.mobile.news.v3.fragments.toplevel;

import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.prompt.PromptManager;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.common.provider.MenuActionProvider;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;
import bbc.mobile.news.v3.fragments.toplevel.analytics.TopLevelAnalyticsPageSelectedListener;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;
import bbc.mobile.news.v3.ui.preference.SignInViewBinder;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.news.pushui.optin.OptInMessage;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

/**
 * The only state is fifteen final providers, and nothing about a particular fragment is kept
 * between calls. One injector can therefore serve any number of fragment instances, one after
 * another.
 */
@DaggerGenerated
@QualifierMetadata
public final class TopLevelPagerFragment_MembersInjector implements MembersInjector<TopLevelPagerFragment> {
  /**
   * Each provider is stored once by the constructor and is only asked for a value inside
   * injectMembers. A provider that throws or returns an unusable value shows up when a fragment is
   * injected, not when the injector is built.
   */
  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  private final Provider<AnalyticsConfigurationProvider> analyticsConfigurationProvider;

  private final Provider<NavigationItemManager> navigationItemManagerProvider;

  private final Provider<EndpointProvider> endpointProvider;

  private final Provider<ImageManager> imageManagerProvider;

  private final Provider<FeatureSetProvider> featureSetProvider;

  private final Provider<PromptManager> promptManagerProvider;

  private final Provider<WalkThroughManager> walkThroughManagerProvider;

  private final Provider<OptInMessage> optInMessageProvider;

  private final Provider<ScreenLauncherContract.Launcher> screenLauncherProvider;

  private final Provider<SignInViewBinder> signInViewBinderProvider;

  private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<MenuActionProvider> menuActionProvider;

  /**
   * This provider feeds the fragment's analyticsPageSelectedListener field through
   * injectMTopLevelPageChangeListener, so the names on the two sides differ.
   * TopLevelAnalyticsPageSelectedListener_Factory in this same package produces values of this
   * type.
   */
  private final Provider<TopLevelAnalyticsPageSelectedListener> topLevelPageChangeListenerProvider;

  /**
   * All fifteen parameters are Providers of different types, so passing two of them in swapped
   * positions fails to compile rather than wiring the wrong dependency into a field.
   */
  public TopLevelPagerFragment_MembersInjector(Provider<AppConfigurationProvider> mAppConfigurationProvider, Provider<AnalyticsConfigurationProvider> mAnalyticsConfigurationProvider, Provider<NavigationItemManager> mNavigationItemManagerProvider, Provider<EndpointProvider> mEndpointProvider, Provider<ImageManager> mImageManagerProvider, Provider<FeatureSetProvider> mFeatureSetProvider, Provider<PromptManager> mPromptManagerProvider, Provider<WalkThroughManager> mWalkThroughManagerProvider, Provider<OptInMessage> mOptInMessageProvider, Provider<ScreenLauncherContract.Launcher> mScreenLauncherProvider, Provider<SignInViewBinder> mSignInViewBinderProvider, Provider<FeatureConfigurationProvider> mFeatureConfigurationProvider, Provider<TrackingService> trackingServiceProvider, Provider<MenuActionProvider> menuActionProvider, Provider<TopLevelAnalyticsPageSelectedListener> mTopLevelPageChangeListenerProvider) {
    this.appConfigurationProvider = mAppConfigurationProvider;
    this.analyticsConfigurationProvider = mAnalyticsConfigurationProvider;
    this.navigationItemManagerProvider = mNavigationItemManagerProvider;
    this.endpointProvider = mEndpointProvider;
    this.imageManagerProvider = mImageManagerProvider;
    this.featureSetProvider = mFeatureSetProvider;
    this.promptManagerProvider = mPromptManagerProvider;
    this.walkThroughManagerProvider = mWalkThroughManagerProvider;
    this.optInMessageProvider = mOptInMessageProvider;
    this.screenLauncherProvider = mScreenLauncherProvider;
    this.signInViewBinderProvider = mSignInViewBinderProvider;
    this.featureConfigurationProvider = mFeatureConfigurationProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.menuActionProvider = menuActionProvider;
    this.topLevelPageChangeListenerProvider = mTopLevelPageChangeListenerProvider;
  }

  /**
   * On each call, get() runs exactly once on every provider, and each result goes straight into
   * the fragment. Whether two calls hand out the same object depends on how each provider is
   * bound, not on this class.
   */
  @Override
  public void injectMembers(TopLevelPagerFragment instance) {
    // The order follows the constructor's parameter order, not the alphabetical order of the
    // setters below. If a get() throws, the fields written before it keep their new values and
    // those after it are left as they were.
    injectMAppConfigurationProvider(instance, appConfigurationProvider.get());
    injectMAnalyticsConfigurationProvider(instance, analyticsConfigurationProvider.get());
    injectMNavigationItemManager(instance, navigationItemManagerProvider.get());
    injectMEndpointProvider(instance, endpointProvider.get());
    injectMImageManager(instance, imageManagerProvider.get());
    injectMFeatureSetProvider(instance, featureSetProvider.get());
    injectMPromptManager(instance, promptManagerProvider.get());
    injectMWalkThroughManager(instance, walkThroughManagerProvider.get());
    injectMOptInMessage(instance, optInMessageProvider.get());
    injectMScreenLauncher(instance, screenLauncherProvider.get());
    injectMSignInViewBinder(instance, signInViewBinderProvider.get());
    injectMFeatureConfigurationProvider(instance, featureConfigurationProvider.get());
    // The tracking service and menu action provider use setters without the M prefix, matching the
    // names of the fragment fields they write.
    injectTrackingService(instance, trackingServiceProvider.get());
    injectMenuActionProvider(instance, menuActionProvider.get());
    // Once this last step returns, all fifteen fragment fields hold values taken from their
    // providers during this one call.
    injectMTopLevelPageChangeListener(instance, topLevelPageChangeListenerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same fifteen providers in the
   * same order. It returns the MembersInjector interface, so callers depend only on injectMembers
   * and not on this class.
   */
  public static MembersInjector<TopLevelPagerFragment> create(
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<AnalyticsConfigurationProvider> mAnalyticsConfigurationProvider,
      Provider<NavigationItemManager> mNavigationItemManagerProvider,
      Provider<EndpointProvider> mEndpointProvider, Provider<ImageManager> mImageManagerProvider,
      Provider<FeatureSetProvider> mFeatureSetProvider,
      Provider<PromptManager> mPromptManagerProvider,
      Provider<WalkThroughManager> mWalkThroughManagerProvider,
      Provider<OptInMessage> mOptInMessageProvider,
      Provider<ScreenLauncherContract.Launcher> mScreenLauncherProvider,
      Provider<SignInViewBinder> mSignInViewBinderProvider,
      Provider<FeatureConfigurationProvider> mFeatureConfigurationProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<MenuActionProvider> menuActionProvider,
      Provider<TopLevelAnalyticsPageSelectedListener> mTopLevelPageChangeListenerProvider) {
    return new TopLevelPagerFragment_MembersInjector(mAppConfigurationProvider, mAnalyticsConfigurationProvider, mNavigationItemManagerProvider, mEndpointProvider, mImageManagerProvider, mFeatureSetProvider, mPromptManagerProvider, mWalkThroughManagerProvider, mOptInMessageProvider, mScreenLauncherProvider, mSignInViewBinderProvider, mFeatureConfigurationProvider, trackingServiceProvider, menuActionProvider, mTopLevelPageChangeListenerProvider);
  }

  /**
   * Each static setter writes one field of the fragment and nothing else. It does no null check,
   * so a null argument leaves that field null.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment.mAnalyticsConfigurationProvider")
  public static void injectMAnalyticsConfigurationProvider(TopLevelPagerFragment instance,
      AnalyticsConfigurationProvider mAnalyticsConfigurationProvider) {
    instance.analyticsConfigurationProvider = mAnalyticsConfigurationProvider;
  }

  /**
   * Can be called on its own to replace the app configuration provider on a fragment without
   * touching the other fourteen fields.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment.mAppConfigurationProvider")
  public static void injectMAppConfigurationProvider(TopLevelPagerFragment instance,
      AppConfigurationProvider mAppConfigurationProvider) {
    instance.appConfigurationProvider = mAppConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment.mEndpointProvider")
  public static void injectMEndpointProvider(TopLevelPagerFragment instance,
      EndpointProvider mEndpointProvider) {
    instance.endpointProvider = mEndpointProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment.mFeatureConfigurationProvider")
  public static void injectMFeatureConfigurationProvider(TopLevelPagerFragment instance,
      FeatureConfigurationProvider mFeatureConfigurationProvider) {
    instance.featureConfigurationProvider = mFeatureConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment.mFeatureSetProvider")
  public static void injectMFeatureSetProvider(TopLevelPagerFragment instance,
      FeatureSetProvider mFeatureSetProvider) {
    instance.featureSetProvider = mFeatureSetProvider;
  }

  /**
   * Assigns the image manager field directly, so the fragment sees the new value on its next read
   * of the field.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment.mImageManager")
  public static void injectMImageManager(TopLevelPagerFragment instance,
      ImageManager mImageManager) {
    instance.imageManager = mImageManager;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment.mNavigationItemManager")
  public static void injectMNavigationItemManager(TopLevelPagerFragment instance,
      NavigationItemManager mNavigationItemManager) {
    instance.navigationItemManager = mNavigationItemManager;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment.mOptInMessage")
  public static void injectMOptInMessage(TopLevelPagerFragment instance,
      OptInMessage mOptInMessage) {
    instance.optInMessage = mOptInMessage;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment.mPromptManager")
  public static void injectMPromptManager(TopLevelPagerFragment instance,
      PromptManager mPromptManager) {
    instance.promptManager = mPromptManager;
  }

  /**
   * The parameter is the nested Launcher type of ScreenLauncherContract, which must match the
   * declared type of the fragment's screenLauncher field.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment.mScreenLauncher")
  public static void injectMScreenLauncher(TopLevelPagerFragment instance,
      ScreenLauncherContract.Launcher mScreenLauncher) {
    instance.screenLauncher = mScreenLauncher;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment.mSignInViewBinder")
  public static void injectMSignInViewBinder(TopLevelPagerFragment instance,
      SignInViewBinder mSignInViewBinder) {
    instance.signInViewBinder = mSignInViewBinder;
  }

  /**
   * The setter name and the field it writes (analyticsPageSelectedListener) differ. Renaming
   * either side must keep this assignment pointing at the listener field that injectMembers fills
   * last.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment.mTopLevelPageChangeListener")
  public static void injectMTopLevelPageChangeListener(TopLevelPagerFragment instance,
      TopLevelAnalyticsPageSelectedListener mTopLevelPageChangeListener) {
    instance.analyticsPageSelectedListener = mTopLevelPageChangeListener;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment.mWalkThroughManager")
  public static void injectMWalkThroughManager(TopLevelPagerFragment instance,
      WalkThroughManager mWalkThroughManager) {
    instance.walkThroughManager = mWalkThroughManager;
  }

  /**
   * Writes the fragment's menuActionProvider field, whose name matches the setter without the M
   * prefix used by most setters here.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment.menuActionProvider")
  public static void injectMenuActionProvider(TopLevelPagerFragment instance,
      MenuActionProvider menuActionProvider) {
    instance.menuActionProvider = menuActionProvider;
  }

  /**
   * Like every setter here, it is public and static, so a caller can set only the tracking service
   * on an existing fragment.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment.trackingService")
  public static void injectTrackingService(TopLevelPagerFragment instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
