/*
 * Builds the video wall's object graph on top of a CoreComponent and uses it to supply an
 * activity's fragment factory. Factory.create wraps the core component in VideowallComponentImpl.
 * Its initialize method wires one provider per dependency, leaves first: core getters, then the
 * SMP and media player chain, the adapter, the view model and fragment maps, and last the
 * AppFragmentFactory that inject hands to the activity. Providers wrapped in DoubleCheck or
 * SingleCheck keep one instance per component, so the SMP, media player, adapter and both
 * factories are shared by everything that asks for them. The other providers build a new object on
 * each get.
 */
package uk.co.quarator.chrysalis.videowall.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.accessibility.AccessibilityHelper;
import uk.co.quarator.chrysalis.core.accessibility.AccessibilityHelper_Factory;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory_Factory;
import uk.co.quarator.chrysalis.videowall.di.modules.PlayerModule_BindVideoWallBinderFactory;
import uk.co.quarator.chrysalis.videowall.di.modules.PlayerModule_BindVideoWallPlayerFactory;
import uk.co.quarator.chrysalis.videowall.di.modules.PlayerModule_ProvidesProgressDelegateFactory;
import uk.co.quarator.chrysalis.videowall.di.modules.PlayerModule_ProvidesSmpFactory;
import uk.co.quarator.chrysalis.videowall.di.modules.PlayerModule_ProvidesVideoLoadedDelegateFactory;
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoLoadedDelegate;
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoProgressDelegate;
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoWallPlayer;
import uk.co.quarator.chrysalis.videowall.smp.VideoWallMediaPlayer;
import uk.co.quarator.chrysalis.videowall.smp.VideoWallMediaPlayer_Factory;
import uk.co.quarator.chrysalis.videowall.smp.VideoWallPlayRequestCreator;
import uk.co.quarator.chrysalis.videowall.smp.VideoWallPlayRequestCreator_Factory;
import uk.co.quarator.chrysalis.videowall.smp.VideoWallPlayerBinder;
import uk.co.quarator.chrysalis.videowall.smp.VideoWallPlayerBinder_Factory;
import uk.co.quarator.chrysalis.videowall.ui.ChrysalisVideoWallActivity;
import uk.co.quarator.chrysalis.videowall.ui.ChrysalisVideoWallActivity_MembersInjector;
import uk.co.quarator.chrysalis.videowall.ui.ChrysalisVideoWallFragment;
import uk.co.quarator.chrysalis.videowall.ui.ChrysalisVideoWallFragment_Factory;
import uk.co.quarator.chrysalis.videowall.ui.ChrysalisVideoWallViewModel;
import uk.co.quarator.chrysalis.videowall.ui.ChrysalisVideoWallViewModel_Factory;
import uk.co.quarator.chrysalis.videowall.ui.adapter.VideoWallAdapter;
import uk.co.quarator.chrysalis.videowall.ui.adapter.VideoWallAdapter_Factory;
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory;
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig;
import uk.co.quarator.rubik.rubiktime.CurrentTime;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;

@DaggerGenerated
public final class DaggerVideowallComponent {
  /**
   * Private, so the class is reached only through factory().
   */
  private DaggerVideowallComponent() {}

  /**
   * Each call returns a new stateless Factory, so any one of them builds the same kind of
   * component.
   */
  public static VideowallComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements VideowallComponent.Factory {
    @Override
    public VideowallComponent create(CoreComponent coreComponent) {
      // Fails with NullPointerException at creation rather than on a later get, since every
      // core-backed provider below dereferences this object.
      Preconditions.checkNotNull(coreComponent);
      return new VideowallComponentImpl(coreComponent);
    }
  }

  /**
   * Holds every provider for one component instance; apart from the wiring, nothing is built until
   * some provider's get runs.
   */
  private static final class VideowallComponentImpl implements VideowallComponent {
    private final VideowallComponentImpl videowallComponentImpl = this;

    /**
     * Core-backed providers like this one ask the CoreComponent again on every get and keep
     * nothing themselves.
     */
    private Provider<CurrentTime> getCurrentTimeProvider;

    private Provider<FetchRubikContentUseCase> getFetchRubikContentUseCaseProvider;

    private Provider<RxJavaScheduler> getRxJavaSchedulerProvider;

    private Provider<PreferencesRepository> getPreferencesProvider;

    private Provider<Context> getContextProvider;

    private Provider<SmpAgentConfig> getSmpAgentConfigProvider;

    private Provider<UserInteractionStatisticsProvider>
        getUserInteractionStatisticsProviderProvider;

    /**
     * DoubleCheck-wrapped: one SMP per component, shared by the binder and the media player.
     */
    private Provider<SMP> providesSmpProvider;

    private Provider<AVStatisticsProviderFactory> getAvStaticsFactoryProvider;

    private Provider<VideoWallPlayRequestCreator> videoWallPlayRequestCreatorProvider;

    private Provider<VideoWallPlayerBinder> videoWallPlayerBinderProvider;

    private Provider<VideoWallPlayer.Binder> bindVideoWallBinderProvider;

    private Provider<VideoWallMediaPlayer> videoWallMediaPlayerProvider;

    /**
     * Resolves through the cached media player, so each VideoWallPlayer request starts from the
     * same VideoWallMediaPlayer.
     */
    private Provider<VideoWallPlayer> bindVideoWallPlayerProvider;

    private Provider<AccessibilityHelper> accessibilityHelperProvider;

    /**
     * Cached per component, so the fragment, the progress delegate and the loaded delegate all
     * receive this same adapter object.
     */
    private Provider<VideoWallAdapter> videoWallAdapterProvider;

    private Provider<VideoProgressDelegate> providesProgressDelegateProvider;

    private Provider<VideoLoadedDelegate> providesVideoLoadedDelegateProvider;

    private Provider<TrackingService> getTrackingServiceProvider;

    private Provider<ChrysalisVideoWallViewModel> chrysalisVideoWallViewModelProvider;

    /**
     * Raw type so the map can hold providers of ViewModel subclasses under their Class keys; only
     * one entry is put.
     */
    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<ChrysalisVideoWallFragment> chrysalisVideoWallFragmentProvider;

    /**
     * Raw for the same reason as the view model map, keyed by fragment class with a single entry.
     */
    private Provider mapOfClassOfAndProviderOfFragmentProvider;

    private Provider<AppFragmentFactory> appFragmentFactoryProvider;

    private VideowallComponentImpl(CoreComponent coreComponentParam) {

      // All wiring happens here, so the component is ready for inject as soon as it is
      // constructed.
      initialize(coreComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreComponent coreComponentParam) {
      // Order matters: each create call captures the provider fields as they stand at that moment.
      // A field read before it is assigned would be captured as null and fail on the first get, so
      // the core providers come first.
      this.getCurrentTimeProvider = new CurrentTimeProvider(coreComponentParam);
      this.getFetchRubikContentUseCaseProvider =
          new FetchRubikContentUseCaseProvider(coreComponentParam);
      this.getRxJavaSchedulerProvider = new RxJavaSchedulerProvider(coreComponentParam);
      this.getPreferencesProvider = new PreferencesRepositoryProvider(coreComponentParam);
      this.getContextProvider = new ContextProvider(coreComponentParam);
      this.getSmpAgentConfigProvider = new SmpAgentConfigProvider(coreComponentParam);
      this.getUserInteractionStatisticsProviderProvider =
          new UserInteractionStatisticsProviderProvider(coreComponentParam);
      // Example of the sharing: the first get builds the SMP from context, agent config and
      // interaction statistics, and later gets from the binder or the media player return that
      // same object.
      this.providesSmpProvider =
          DoubleCheck.provider(
              PlayerModule_ProvidesSmpFactory.create(
                  getContextProvider,
                  getSmpAgentConfigProvider,
                  getUserInteractionStatisticsProviderProvider));
      this.getAvStaticsFactoryProvider = new AVStatisticsProviderFactoryProvider(coreComponentParam);
      // Unscoped, so each VideoWallPlayerBinder that is built gets its own request creator.
      this.videoWallPlayRequestCreatorProvider =
          VideoWallPlayRequestCreator_Factory.create(
              getAvStaticsFactoryProvider, getSmpAgentConfigProvider, getContextProvider);
      this.videoWallPlayerBinderProvider =
          VideoWallPlayerBinder_Factory.create(
              videoWallPlayRequestCreatorProvider, providesSmpProvider);
      this.bindVideoWallBinderProvider =
          PlayerModule_BindVideoWallBinderFactory.create(videoWallPlayerBinderProvider);
      // Cached, so the binder chain beneath it is resolved only once, when the media player is
      // first requested.
      this.videoWallMediaPlayerProvider =
          DoubleCheck.provider(
              VideoWallMediaPlayer_Factory.create(providesSmpProvider, bindVideoWallBinderProvider));
      this.bindVideoWallPlayerProvider =
          PlayerModule_BindVideoWallPlayerFactory.create(videoWallMediaPlayerProvider);
      this.accessibilityHelperProvider = AccessibilityHelper_Factory.create(getContextProvider);
      // Caching makes the adapter passed to the fragment and the one passed to both delegate
      // factories the same object.
      this.videoWallAdapterProvider = DoubleCheck.provider(VideoWallAdapter_Factory.create(bindVideoWallPlayerProvider, accessibilityHelperProvider));
      this.providesProgressDelegateProvider =
          PlayerModule_ProvidesProgressDelegateFactory.create(videoWallAdapterProvider);
      this.providesVideoLoadedDelegateProvider =
          PlayerModule_ProvidesVideoLoadedDelegateFactory.create(videoWallAdapterProvider);
      this.getTrackingServiceProvider = new TrackingServiceProvider(coreComponentParam);
      // Unscoped: each get builds a new view model and asks both delegate providers again, though
      // they both read the one cached adapter.
      this.chrysalisVideoWallViewModelProvider =
          ChrysalisVideoWallViewModel_Factory.create(

              getCurrentTimeProvider,
              getFetchRubikContentUseCaseProvider,
              getRxJavaSchedulerProvider,
              getPreferencesProvider,
              providesProgressDelegateProvider,
              providesVideoLoadedDelegateProvider,
              getTrackingServiceProvider);
      // builder(1) sizes the map for its single entry; the cast drops the generic type so the
      // entry fits the raw provider value type.
      this.mapOfClassOfAndProviderOfViewModelProvider =
          MapProviderFactory.builder(1)
              .put(
                  ChrysalisVideoWallViewModel.class,
                  (Provider) chrysalisVideoWallViewModelProvider)
              .build();
      // SingleCheck keeps the first ViewModelFactory it builds, without DoubleCheck's locking. The
      // map it receives gives a new ChrysalisVideoWallViewModel on each lookup, because that
      // entry's provider is unscoped.
      this.viewModelFactoryProvider =
          SingleCheck.provider(
              ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      // Unscoped: each request builds a new fragment, but every fragment shares the cached
      // ViewModelFactory, media player and adapter.
      this.chrysalisVideoWallFragmentProvider = ChrysalisVideoWallFragment_Factory.create(viewModelFactoryProvider, bindVideoWallPlayerProvider, videoWallAdapterProvider);
      this.mapOfClassOfAndProviderOfFragmentProvider =
          MapProviderFactory.builder(1)
              .put(
                  ChrysalisVideoWallFragment.class,
                  (Provider) chrysalisVideoWallFragmentProvider)
              .build();
      // The map passed here holds providers rather than fragments, so building the
      // AppFragmentFactory creates no fragment until one is requested.
      this.appFragmentFactoryProvider =
          SingleCheck.provider(
              AppFragmentFactory_Factory.create(mapOfClassOfAndProviderOfFragmentProvider));
    }

    @Override
    public void inject(ChrysalisVideoWallActivity activity) {
      injectChrysalisVideoWallActivity(activity);
    }

    private ChrysalisVideoWallActivity injectChrysalisVideoWallActivity(
        ChrysalisVideoWallActivity instance) {
      // Because the factory provider is SingleCheck-wrapped, repeated inject calls on this
      // component set the same AppFragmentFactory instance.
      ChrysalisVideoWallActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      return instance;
    }

    /**
     * Each nested provider calls its CoreComponent getter on every get and caches nothing; whether
     * the value is shared is up to the core component.
     */
    private static final class CurrentTimeProvider implements Provider<CurrentTime> {
      private final CoreComponent coreComponent;

      CurrentTimeProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CurrentTime get() {
        // checkNotNullFromComponent throws NullPointerException when the core component returns
        // null, naming the component as the source.
        return Preconditions.checkNotNullFromComponent(coreComponent.getCurrentTime());
      }
    }

    private static final class FetchRubikContentUseCaseProvider
        implements Provider<FetchRubikContentUseCase> {
      private final CoreComponent coreComponent;

      FetchRubikContentUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FetchRubikContentUseCase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getFetchRubikContentUseCase());
      }
    }

    private static final class RxJavaSchedulerProvider implements Provider<RxJavaScheduler> {
      private final CoreComponent coreComponent;

      RxJavaSchedulerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RxJavaScheduler get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getRxJavaScheduler());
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

    /**
     * Context is read through this provider by the SMP factory, every request creator and every
     * accessibility helper.
     */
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

    /**
     * The agent config feeds both the single SMP and every request creator that is built.
     */
    private static final class SmpAgentConfigProvider implements Provider<SmpAgentConfig> {
      private final CoreComponent coreComponent;

      SmpAgentConfigProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SmpAgentConfig get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getSmpAgentConfig());
      }
    }

    private static final class UserInteractionStatisticsProviderProvider
        implements Provider<UserInteractionStatisticsProvider> {
      private final CoreComponent coreComponent;

      UserInteractionStatisticsProviderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public UserInteractionStatisticsProvider get() {
        return Preconditions.checkNotNullFromComponent(
            coreComponent.getUserInteractionStatisticsProvider());
      }
    }

    private static final class AVStatisticsProviderFactoryProvider implements Provider<AVStatisticsProviderFactory> {
      private final CoreComponent coreComponent;

      AVStatisticsProviderFactoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AVStatisticsProviderFactory get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getAvStaticsFactory());
      }
    }

    /**
     * Among this component's providers, only the view model reads the tracking service.
     */
    private static final class TrackingServiceProvider implements Provider<TrackingService> {
      private final CoreComponent coreComponent;

      TrackingServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public TrackingService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getTrackingService());
      }
    }
  }
}
