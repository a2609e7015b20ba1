/*
 * Builds the settings feature's object graph on top of a CoreComponent and uses it to fill the
 * fields of LicencesActivity and SettingsActivity. A caller gets a Factory from factory(), passes
 * the core component to create, and receives a SettingsComponentImpl whose constructor wires all
 * providers once. Values owned by the core component are reached through small adapter providers
 * that call its getters on each get. NotificationSettingsLauncher and SettingsFragment are built
 * by their own factories from those adapters. Both activities share one cached AppFragmentFactory
 * per component instance, and its map holds only SettingsFragment.
 */
package uk.co.quarator.chrysalis.settings.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.analytics.push_notifications.PushService;
import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.settings.navigation.NotificationSettingsLauncher;
import uk.co.quarator.chrysalis.settings.navigation.NotificationSettingsLauncher_Factory;
import uk.co.quarator.chrysalis.settings.ui.LicencesActivity;
import uk.co.quarator.chrysalis.settings.ui.LicencesActivity_MembersInjector;
import uk.co.quarator.chrysalis.settings.ui.SettingsActivity;
import uk.co.quarator.chrysalis.settings.ui.SettingsActivity_MembersInjector;
import uk.co.quarator.chrysalis.settings.ui.SettingsFragment;
import uk.co.quarator.chrysalis.settings.ui.SettingsFragment_Factory;

/**
 * Entry point that cannot be instantiated: its constructor is private, and the only public member
 * is factory().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerSettingsComponent {
  private DaggerSettingsComponent() {
  }

  // Returns a new, stateless Factory on each call; no component or provider exists until create
  // runs.
  public static SettingsComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements SettingsComponent.Factory {
    @Override
    public SettingsComponent create(CoreComponent coreComponent) {
      // A null core component fails here with a NullPointerException, before any provider is
      // wired, rather than later on the first get.
      Preconditions.checkNotNull(coreComponent);
      return new SettingsComponentImpl(coreComponent);
    }
  }

  // Holds the wired providers for one core component; each call to create yields a separate
  // instance with its own cached AppFragmentFactory.
  private static final class SettingsComponentImpl implements SettingsComponent {
    private final CoreComponent coreComponent;

    private final SettingsComponentImpl settingsComponentImpl = this;

    private Provider<TrackingService> getTrackingServiceProvider;

    private Provider<AppInfo> getAppInfoProvider;

    private Provider<PreferencesRepository> getPreferencesRepositoryProvider;

    private Provider<PushService> getPushServiceProvider;

    private Provider<NotificationSettingsLauncher> notificationSettingsLauncherProvider;

    private Provider<AppConfigUseCase> getAppConfigUseCaseProvider;

    private Provider<SignInProvider> getSignInProviderProvider;

    private Provider<SettingsFragment> settingsFragmentProvider;

    /**
     * Kept as a raw Provider because the map entry below is stored through an unchecked cast, so
     * the compiler does not check its value type.
     */
    private Provider mapOfClassOfAndProviderOfFragmentProvider;

    private Provider<AppFragmentFactory> appFragmentFactoryProvider;

    private SettingsComponentImpl(CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      // Must run in the constructor, since both inject methods read appFragmentFactoryProvider and
      // would hit null without it.
      initialize(coreComponentParam);

    }

    /**
     * Assignment order matters: each provider is passed by value to the factories set after it, so
     * moving a line above the one that sets its input would pass a null provider on, failing only
     * at the first get. No core getter is called here; every value is fetched lazily on get.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CoreComponent coreComponentParam) {
      this.getTrackingServiceProvider = new com_quarator_analytics_core_TrackingService_getTrackingService(coreComponentParam);
      this.getAppInfoProvider = new com_quarator_chrysalis_core_remoteconfig_util_AppInfo_getAppInfo(coreComponentParam);
      this.getPreferencesRepositoryProvider = new com_quarator_chrysalis_core_sharedpreferences_PreferencesRepository_getPreferences(coreComponentParam);
      this.getPushServiceProvider = new com_quarator_analytics_core_PushService_getPushService(coreComponentParam);
      // Not cached: each get builds a new NotificationSettingsLauncher around a PushService
      // fetched anew from the core component.
      this.notificationSettingsLauncherProvider = NotificationSettingsLauncher_Factory.create(getPushServiceProvider);
      this.getAppConfigUseCaseProvider = new uk_co_quarator_chrysalis_core_remoteconfig_usecase_AppConfigUseCase_getAppConfigUseCase(coreComponentParam);
      this.getSignInProviderProvider = new com_quarator_analytics_sign_in_SignInProvider_getSignInProvider(coreComponentParam);
      // Each get constructs a new SettingsFragment; one fragment makes two getPushService calls,
      // one through the launcher's factory and one through getPushServiceProvider directly.
      this.settingsFragmentProvider = SettingsFragment_Factory.create(getTrackingServiceProvider, getAppInfoProvider, getPreferencesRepositoryProvider, notificationSettingsLauncherProvider, getAppConfigUseCaseProvider, getPushServiceProvider, getSignInProviderProvider);
      // A one-entry map keyed by fragment class; builder(1) is sized for exactly the single put
      // that follows.
      this.mapOfClassOfAndProviderOfFragmentProvider = MapProviderFactory.builder(1).put(SettingsFragment.class, (Provider) settingsFragmentProvider).build();
      // SingleCheck keeps the first AppFragmentFactory it builds, so both activities injected by
      // this component receive the same instance.
      this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(mapOfClassOfAndProviderOfFragmentProvider));
    }

    @Override
    public void inject(LicencesActivity licencesActivity) {
      // The returned instance is dropped; the activity is filled in place.
      injectLicencesActivity(licencesActivity);
    }

    private LicencesActivity injectLicencesActivity(LicencesActivity instance) {
      // The fragment factory is set first, then AppInfo, which is read from the core component
      // directly rather than through getAppInfoProvider; a null AppInfo throws here.
      LicencesActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      LicencesActivity_MembersInjector.injectAppInfo(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo()));
      return instance;
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      // Same two steps as for LicencesActivity, applied to SettingsActivity's own fields.
      SettingsActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      SettingsActivity_MembersInjector.injectAppInfo(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo()));
      return instance;
    }

    /**
     * Adapts one core getter to the Provider interface: every get calls getTrackingService again
     * without caching and throws if it returns null. The five classes below follow the same
     * pattern, each for its own getter.
     */
    private static final class com_quarator_analytics_core_TrackingService_getTrackingService implements Provider<TrackingService> {
      private final CoreComponent coreComponent;

      com_quarator_analytics_core_TrackingService_getTrackingService(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public TrackingService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getTrackingService());
      }
    }

    private static final class com_quarator_chrysalis_core_remoteconfig_util_AppInfo_getAppInfo implements Provider<AppInfo> {
      private final CoreComponent coreComponent;

      com_quarator_chrysalis_core_remoteconfig_util_AppInfo_getAppInfo(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AppInfo get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo());
      }
    }

    private static final class com_quarator_chrysalis_core_sharedpreferences_PreferencesRepository_getPreferences implements Provider<PreferencesRepository> {
      private final CoreComponent coreComponent;

      com_quarator_chrysalis_core_sharedpreferences_PreferencesRepository_getPreferences(
          CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PreferencesRepository get() {
        // The core component exposes the repository under the name getPreferences.
        return Preconditions.checkNotNullFromComponent(coreComponent.getPreferences());
      }
    }

    private static final class com_quarator_analytics_core_PushService_getPushService implements Provider<PushService> {
      private final CoreComponent coreComponent;

      com_quarator_analytics_core_PushService_getPushService(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PushService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getPushService());
      }
    }

    private static final class uk_co_quarator_chrysalis_core_remoteconfig_usecase_AppConfigUseCase_getAppConfigUseCase implements Provider<AppConfigUseCase> {
      private final CoreComponent coreComponent;

      uk_co_quarator_chrysalis_core_remoteconfig_usecase_AppConfigUseCase_getAppConfigUseCase(
          CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AppConfigUseCase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getAppConfigUseCase());
      }
    }

    private static final class com_quarator_analytics_sign_in_SignInProvider_getSignInProvider implements Provider<SignInProvider> {
      private final CoreComponent coreComponent;

      com_quarator_analytics_sign_in_SignInProvider_getSignInProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SignInProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getSignInProvider());
      }
    }
  }
}
