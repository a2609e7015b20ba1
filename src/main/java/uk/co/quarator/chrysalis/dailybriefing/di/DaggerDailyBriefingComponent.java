package uk.co.quarator.chrysalis.dailybriefing.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory_Factory;
import uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingActivity;
import uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingActivity_MembersInjector;
import uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingFragment;
import uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingFragment_Factory;
import uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingViewModel;
import uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingViewModel_Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDailyBriefingComponent {
  private DaggerDailyBriefingComponent() {
  }

  public static DailyBriefingComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements DailyBriefingComponent.Factory {
    @Override
    public DailyBriefingComponent create(CoreComponent coreComponent) {
      Preconditions.checkNotNull(coreComponent);
      return new DailyBriefingComponentImpl(coreComponent);
    }
  }

  private static final class DailyBriefingComponentImpl implements DailyBriefingComponent {
    private final DailyBriefingComponentImpl dailyBriefingComponentImpl = this;

    private Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

    private Provider<RxJavaScheduler> rxJavaSchedulerProvider;

    private Provider<DailyBriefingViewModel> dailyBriefingViewModelProvider;

    private Provider mapOfClassOfAndProviderOfProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<TrackingService> trackingServiceProvider;

    private Provider<AppConfigUseCase> appConfigUseCaseProvider;

    private Provider<DailyBriefingFragment> dailyBriefingFragmentProvider;

    private Provider mapOfClassOfAndProviderOfProvider2;

    private Provider<AppFragmentFactory> appFragmentFactoryProvider;

    private DailyBriefingComponentImpl(CoreComponent coreComponentParam) {
      initialize(coreComponentParam);

    }

    private DailyBriefingActivity injectDailyBriefingActivity(DailyBriefingActivity instance) {
      DailyBriefingActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(DailyBriefingActivity activity) {
      injectDailyBriefingActivity(activity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreComponent coreComponentParam) {
      // Each provider is built from fields assigned above it.
      this.fetchRubikContentUseCaseProvider = new FetchRubikContentUseCaseProvider(coreComponentParam);
      this.rxJavaSchedulerProvider = new RxJavaSchedulerProvider(coreComponentParam);
      this.dailyBriefingViewModelProvider = DailyBriefingViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider);
      this.mapOfClassOfAndProviderOfProvider = MapProviderFactory.builder(1).put(DailyBriefingViewModel.class, (Provider) dailyBriefingViewModelProvider).build();
      this.viewModelFactoryProvider = SingleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfProvider));
      this.trackingServiceProvider = new TrackingServiceProvider(coreComponentParam);
      this.appConfigUseCaseProvider = new AppConfigUseCaseProvider(coreComponentParam);
      this.dailyBriefingFragmentProvider = DailyBriefingFragment_Factory.create(viewModelFactoryProvider, trackingServiceProvider, appConfigUseCaseProvider);
      this.mapOfClassOfAndProviderOfProvider2 = MapProviderFactory.builder(1).put(DailyBriefingFragment.class, (Provider) dailyBriefingFragmentProvider).build();
      this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(mapOfClassOfAndProviderOfProvider2));
    }

    private static final class FetchRubikContentUseCaseProvider implements Provider<FetchRubikContentUseCase> {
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

    private static final class AppConfigUseCaseProvider implements Provider<AppConfigUseCase> {
      private final CoreComponent coreComponent;

      AppConfigUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AppConfigUseCase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getAppConfigUseCase());
      }
    }
  }
}
