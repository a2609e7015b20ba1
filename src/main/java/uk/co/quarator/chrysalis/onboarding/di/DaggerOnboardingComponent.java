/*
 * Builds the onboarding dependency graph on top of a CoreComponent and uses it to fill in
 * OnboardingActivity's fragment factory. factory().create(core) rejects a null core and then
 * builds OnboardingComponentImpl, whose initialize method wires all the providers. Four small
 * adapters pull TrackingService, PreferencesRepository, PushService and Context from the core.
 * Those feed the launcher and permission-status factories, then the OnboardingFragment factory,
 * then a one-entry fragment map and finally a cached AppFragmentFactory. After creation,
 * inject(activity) is the only entry point, and it hands that AppFragmentFactory to the activity.
 */
package uk.co.quarator.chrysalis.onboarding.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.analytics.push_notifications.PushService;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.onboarding.notifications.NotificationsPermissionStatus;
import uk.co.quarator.chrysalis.onboarding.ui.OnboardingActivity;
import uk.co.quarator.chrysalis.onboarding.ui.OnboardingActivity_MembersInjector;
import uk.co.quarator.chrysalis.onboarding.ui.OnboardingFragment;
import uk.co.quarator.chrysalis.onboarding.ui.OnboardingFragment_Factory;
import uk.co.quarator.chrysalis.settings.navigation.NotificationSettingsLauncher;
import uk.co.quarator.chrysalis.settings.navigation.NotificationSettingsLauncher_Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerOnboardingComponent {
  // Private, so the only way to get a component is through factory().
  private DaggerOnboardingComponent() {
  }

  public static OnboardingComponent.Factory factory() {
    // The Factory holds no state, so a new one on each call behaves the same as a shared one.
    return new Factory();
  }

  private static final class Factory implements OnboardingComponent.Factory {
    @Override
    public OnboardingComponent create(CoreComponent coreComponent) {
      // Throws NullPointerException straight away when no core is given, rather than later on the
      // first provider lookup.
      Preconditions.checkNotNull(coreComponent);
      // Each component gets its own new module instance.
      return new OnboardingComponentImpl(new NotificationsPermissionStatusModule(), coreComponent);
    }
  }

  // Adapts a core getter to the Provider interface. get asks the core again on each call and
  // stores nothing, so the object's lifetime is whatever the core decides. The next three adapters
  // follow the same pattern.
  private static final class TrackingServiceProvider implements Provider<TrackingService> {
    private final CoreComponent coreComponent;

    TrackingServiceProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public TrackingService get() {
      // Throws NullPointerException if the core returns null.
      return Preconditions.checkNotNullFromComponent(coreComponent.getTrackingService());
    }
  }

  private static final class PreferencesRepositoryProvider implements Provider<PreferencesRepository> {
    private final CoreComponent coreComponent;

    PreferencesRepositoryProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public PreferencesRepository get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getPreferences());
    }
  }

  private static final class PushServiceProvider implements Provider<PushService> {
    private final CoreComponent coreComponent;

    PushServiceProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public PushService get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getPushService());
    }
  }

  private static final class ContextProvider implements Provider<Context> {
    private final CoreComponent coreComponent;

    ContextProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
    }
  }

  // Every provider field is assigned once, in initialize, and is read only after the constructor
  // returns.
  private static final class OnboardingComponentImpl implements OnboardingComponent {
    private final OnboardingComponentImpl onboardingComponentImpl = this;

    private Provider<TrackingService> trackingServiceProvider;

    private Provider<PreferencesRepository> preferencesRepositoryProvider;

    private Provider<PushService> pushServiceProvider;

    private Provider<NotificationSettingsLauncher> notificationSettingsLauncherProvider;

    private Provider<Context> contextProvider;

    private Provider<NotificationsPermissionStatus> providesNotificationPermissionStatusProvider;

    private Provider<OnboardingFragment> onboardingFragmentProvider;

    /**
     * A raw Provider whose get yields a map from fragment class to that fragment's provider.
     */
    private Provider mapOfClassOfAndProviderOfFragmentProvider;

    private Provider<AppFragmentFactory> appFragmentFactoryProvider;

    private OnboardingComponentImpl(NotificationsPermissionStatusModule notificationsPermissionStatusModuleParam, CoreComponent coreComponentParam) {

      initialize(notificationsPermissionStatusModuleParam, coreComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NotificationsPermissionStatusModule notificationsPermissionStatusModuleParam, final CoreComponent coreComponentParam) {
      this.trackingServiceProvider = new TrackingServiceProvider(coreComponentParam);
      this.preferencesRepositoryProvider = new PreferencesRepositoryProvider(coreComponentParam);
      this.pushServiceProvider = new PushServiceProvider(coreComponentParam);
      this.notificationSettingsLauncherProvider = NotificationSettingsLauncher_Factory.create(pushServiceProvider);
      this.contextProvider = new ContextProvider(coreComponentParam);
      this.providesNotificationPermissionStatusProvider = NotificationsPermissionStatusModule_ProvidesNotificationPermissionStatusFactory.create(notificationsPermissionStatusModuleParam, contextProvider);
      this.onboardingFragmentProvider = OnboardingFragment_Factory.create(trackingServiceProvider, preferencesRepositoryProvider, notificationSettingsLauncherProvider, providesNotificationPermissionStatusProvider);
      // The map is sized 1 because only OnboardingFragment is registered. The cast widens its
      // typed provider to the map's raw value type. Adding a fragment means raising the count and
      // adding another put.
      this.mapOfClassOfAndProviderOfFragmentProvider = MapProviderFactory.builder(1).put(OnboardingFragment.class, ((Provider) (onboardingFragmentProvider))).build();
      // SingleCheck keeps the first AppFragmentFactory it produces, so later injections from this
      // component reuse that instance.
      this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(mapOfClassOfAndProviderOfFragmentProvider));
    }

    @Override
    public void inject(OnboardingActivity activity) {
      injectOnboardingActivity(activity);
    }

    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      // Resolves the cached factory and writes it straight into the activity through the static
      // helper.
      OnboardingActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      return instance;
    }
  }
}
