/*
 * Builds the vertical video dependency graph on top of a CoreComponent and uses it to fill the
 * fragment factory field of VerticalVideoActivity. The factory checks the CoreComponent and hands
 * it to the implementation, whose initialize step wires providers into a chain. Context feeds the
 * repository, the repository feeds the interactor, and the interactor plus the scheduler feed the
 * view model. A one-entry map of that view model feeds a cached ViewModelFactory, which, with four
 * CoreComponent services, feeds the fragment, and a one-entry fragment map feeds a cached
 * AppFragmentFactory. No service object is obtained until inject calls get, which walks the chain
 * on demand.
 */
package uk.co.quarator.chrysalis.verticalvideo.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory_Factory;
import uk.co.quarator.chrysalis.verticalvideo.domain.VerticalVideoInteractor;
import uk.co.quarator.chrysalis.verticalvideo.domain.VerticalVideoRepository;
import uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoActivity;
import uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoActivity_MembersInjector;
import uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoFragment;
import uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoFragment_Factory;
import uk.co.quarator.chrysalis.verticalvideo.viewmodel.VerticalVideoViewModel;
import uk.co.quarator.chrysalis.verticalvideo.viewmodel.VerticalVideoViewModel_Factory;
import uk.co.quarator.rubik.imageloader.ImageLoader;
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory;
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;

@DaggerGenerated
@SuppressWarnings("unchecked")
public final class DaggerVerticalVideoComponent {
  /**
   * Private, so the graph is reached only through factory().
   */
  private DaggerVerticalVideoComponent() {
  }

  /**
   * Returns a fresh, stateless Factory on every call; each create call on it yields an independent
   * component with its own cached factories.
   */
  public static VerticalVideoComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements VerticalVideoComponent.Factory {
    @Override
    public VerticalVideoComponent create(CoreComponent coreComponent) {
      // Rejects a null CoreComponent here with a NullPointerException, rather than later when a
      // bridge provider first calls into it.
      Preconditions.checkNotNull(coreComponent);
      return new VerticalVideoComponentImpl(coreComponent);
    }
  }

  /**
   * Holds one provider per binding; every field except the self-reference is assigned once in
   * initialize and not changed afterwards.
   */
  private static final class VerticalVideoComponentImpl implements VerticalVideoComponent {
    private final VerticalVideoComponentImpl verticalVideoComponentImpl = this;

    private Provider<Context> contextProvider;

    private Provider<VerticalVideoRepository> providesVerticalVideoRepositoryProvider;

    private Provider<VerticalVideoInteractor> providesVerticalVideoInteractorProvider;

    private Provider<RxJavaScheduler> rxJavaSchedulerProvider;

    private Provider<VerticalVideoViewModel> verticalVideoViewModelProvider;

    /**
     * Raw type; initialize fills it with a map from VerticalVideoViewModel.class to the view model
     * provider, which is cast to a raw Provider so it fits the map's value type. The fragment map
     * below is built the same way.
     */
    private Provider mapMapOfClassOfAndProviderOfViewOfVModelProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<SmpAgentConfig> smpAgentConfigProvider;

    private Provider<AVStatisticsProviderFactory> provideAVStatisticsProviderFactoryProvider;

    private Provider<UserInteractionStatisticsProvider> provideAnalyticsUserInteractionStatisticsProvider;

    private Provider<VerticalVideoFragment> verticalVideoFragmentProvider;

    private Provider mapOfClassOfAndProviderOfFragmentProvider;

    private Provider<AppFragmentFactory> appFragmentFactoryProvider;

    private VerticalVideoComponentImpl(CoreComponent coreComponentParam) {
      initialize(coreComponentParam);

    }

    /**
     * Order matters: each create call stores the provider objects passed to it at that moment, so
     * a provider must be assigned before any line that passes it on. Moving the repository line
     * below the interactor line, for example, would hand the interactor factory a null provider,
     * and the first get on it would throw.
     */
    private void initialize(final CoreComponent coreComponentParam) {
      // Bridge providers such as this one look up the CoreComponent service on each get rather
      // than once here.
      this.contextProvider = new ContextProvider(coreComponentParam);
      this.providesVerticalVideoRepositoryProvider = UseCaseModule_ProvideVerticalVideoRepositoryFactory.create(contextProvider);
      this.providesVerticalVideoInteractorProvider = UseCaseModule_ProvidesVerticalVideoInteractorFactory.create(providesVerticalVideoRepositoryProvider);
      this.rxJavaSchedulerProvider = new RxJavaSchedulerProvider(coreComponentParam);
      this.verticalVideoViewModelProvider = VerticalVideoViewModel_Factory.create(providesVerticalVideoInteractorProvider, rxJavaSchedulerProvider);
      // builder(1) sizes the map for its single entry; the raw cast lets a provider of the
      // concrete view model type go into the map.
      this.mapMapOfClassOfAndProviderOfViewOfVModelProvider = MapProviderFactory.builder(1).put(VerticalVideoViewModel.class, (Provider) verticalVideoViewModelProvider).build();
      // SingleCheck keeps the first ViewModelFactory it obtains, so every fragment made by this
      // component shares one instance. The view model provider inside the map is not cached here.
      this.viewModelFactoryProvider = SingleCheck.provider(ViewModelFactory_Factory.create(mapMapOfClassOfAndProviderOfViewOfVModelProvider));
      this.imageLoaderProvider = new ImageLoaderProvider(coreComponentParam);
      this.smpAgentConfigProvider = new SmpAgentConfigProvider(coreComponentParam);
      this.provideAVStatisticsProviderFactoryProvider = new ProvideAVStatisticsProviderFactoryProvider(coreComponentParam);
      this.provideAnalyticsUserInteractionStatisticsProvider = new ProvideAnalyticsUserInteractionStatisticsProviderProvider(coreComponentParam);
      // Argument order must match VerticalVideoFragment_Factory.create, which passes the values to
      // the fragment constructor in the same order.
      this.verticalVideoFragmentProvider = VerticalVideoFragment_Factory.create(viewModelFactoryProvider, imageLoaderProvider, smpAgentConfigProvider, provideAVStatisticsProviderFactoryProvider, provideAnalyticsUserInteractionStatisticsProvider);
      this.mapOfClassOfAndProviderOfFragmentProvider = MapProviderFactory.builder(1).put(VerticalVideoFragment.class, (Provider) verticalVideoFragmentProvider).build();
      // Cached like the ViewModelFactory, so repeated inject calls on one component receive the
      // same AppFragmentFactory.
      this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(mapOfClassOfAndProviderOfFragmentProvider));
    }

    @Override
    public void inject(VerticalVideoActivity verticalVideoActivity) {
      injectVerticalVideoActivity(verticalVideoActivity);
    }

    /**
     * Asks the cached provider for the AppFragmentFactory and writes it through the static
     * injector helper, without creating a MembersInjector object, then returns the same instance
     * it was given.
     */
    private VerticalVideoActivity injectVerticalVideoActivity(
        VerticalVideoActivity instance) {
      VerticalVideoActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      return instance;
    }

    private static final class ContextProvider implements Provider<Context> {
      private final CoreComponent coreComponent;

      ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        // Throws a NullPointerException if the CoreComponent returns null, so a missing Context
        // surfaces here instead of reaching consumers; the same check guards each bridge provider
        // below.
        return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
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

    private static final class ImageLoaderProvider implements Provider<ImageLoader> {
      private final CoreComponent coreComponent;

      ImageLoaderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ImageLoader get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getImageLoader());
      }
    }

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

    private static final class ProvideAVStatisticsProviderFactoryProvider implements Provider<AVStatisticsProviderFactory> {
      private final CoreComponent coreComponent;

      ProvideAVStatisticsProviderFactoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AVStatisticsProviderFactory get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getAvStaticsFactory());
      }
    }

    private static final class ProvideAnalyticsUserInteractionStatisticsProviderProvider implements Provider<UserInteractionStatisticsProvider> {
      private final CoreComponent coreComponent;

      ProvideAnalyticsUserInteractionStatisticsProviderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public UserInteractionStatisticsProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getUserInteractionStatisticsProvider());
      }
    }
  }
}
