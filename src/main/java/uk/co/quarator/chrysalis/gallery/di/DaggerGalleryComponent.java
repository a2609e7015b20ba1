/*
 * Builds the gallery object graph on top of a CoreComponent and uses it to fill the fields of a
 * GalleryActivity. Callers start from factory(), whose create method rejects a null CoreComponent
 * and constructs GalleryComponentImpl. That constructor wires all providers once in initialize, in
 * dependency order, so later inject calls only call get on providers that are already built.
 * Values owned by the core component are fetched through small adapter providers on every get. The
 * view-model factory, the cell-plugin registry and the fragment factory are wrapped in
 * SingleCheck, so after their first get they return the same instance for the life of the
 * component.
 */
package uk.co.quarator.chrysalis.gallery.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;

import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory_Factory;
import uk.co.quarator.chrysalis.gallery.ui.GalleryActivity;
import uk.co.quarator.chrysalis.gallery.ui.GalleryActivity_MembersInjector;
import uk.co.quarator.chrysalis.gallery.ui.GalleryFragment;
import uk.co.quarator.chrysalis.gallery.ui.GalleryFragment_Factory;
import uk.co.quarator.chrysalis.gallery.ui.GalleryViewModel;
import uk.co.quarator.chrysalis.gallery.ui.GalleryViewModel_Factory;
import uk.co.quarator.rubik.baseui.mapper.ContentItemDataMapper;
import uk.co.quarator.rubik.baseui.mapper.ContentItemDataMapper_Factory;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins_Factory;
import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.plugin.CellPlugin;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerGalleryComponent {
  private DaggerGalleryComponent() {
  }

  // The returned Factory holds no state, so components made from it share nothing except the
  // CoreComponent each one is given.
  public static GalleryComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements GalleryComponent.Factory {
    @Override
    public GalleryComponent create(CoreComponent coreComponent) {
      // Fails fast with a NullPointerException on a null core component, before any provider is
      // wired against it.
      Preconditions.checkNotNull(coreComponent);
      return new GalleryComponentImpl(coreComponent);
    }
  }

  // The provider fields are assigned only by initialize, which the constructor calls, so they are
  // null until construction finishes.
  private static final class GalleryComponentImpl implements GalleryComponent {
    private final CoreComponent coreComponent;

    private final GalleryComponentImpl galleryComponentImpl = this;

    private Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

    private Provider<RxJavaScheduler> rxJavaSchedulerProvider;

    private Provider<GalleryViewModel> galleryViewModelProvider;

    /**
     * Raw-typed map provider with a single entry, keyed by GalleryViewModel.class; its typed
     * provider is cast to raw Provider at the step that builds the map.
     */
    private Provider mapOfClassOfAndProviderOfProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>>> providePluginsProvider;

    private Provider<ContentCellPlugins> contentCellPluginsProvider;

    private Provider<ContentItemDataMapper> contentItemDataMapperProvider;

    private Provider<GalleryFragment> galleryFragmentProvider;

    /**
     * Same shape as the view-model map, but its single entry is keyed by GalleryFragment.class and
     * feeds the AppFragmentFactory.
     */
    private Provider mapOfClassOfAndProviderOfProvider2;

    private Provider<AppFragmentFactory> appFragmentFactoryProvider;

    /**
     * The core component is kept because injection reads app info from it on each call; initialize
     * receives it for the adapter providers.
     */
    private GalleryComponentImpl(CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      initialize(coreComponentParam);

    }

    /**
     * The fragment factory comes from a cached provider, so every activity injected by one
     * component gets the same AppFragmentFactory. App info is asked of the core component on every
     * injection, and a null from it raises a NullPointerException.
     */
    private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
      GalleryActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      GalleryActivity_MembersInjector.injectAppInfo(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo()));
      return instance;
    }

    @Override
    public void inject(GalleryActivity activity) {
      injectGalleryActivity(activity);
    }

    /**
     * Order matters: each provider is built from ones assigned on earlier lines, so moving a line
     * above its inputs would hand a null provider to a create call. The chain runs from the
     * use-case and scheduler adapters to the GalleryViewModel factory, then into the view-model
     * map and the cached ViewModelFactory. That factory and the content mapper then feed the
     * GalleryFragment factory, whose map backs the cached AppFragmentFactory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CoreComponent coreComponentParam) {
      this.fetchRubikContentUseCaseProvider = new FetchRubikContentUseCaseProvider(coreComponentParam);
      this.rxJavaSchedulerProvider = new RxJavaSchedulerProvider(coreComponentParam);
      // Not cached: each get builds a new GalleryViewModel.
      this.galleryViewModelProvider = GalleryViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider);
      this.mapOfClassOfAndProviderOfProvider = MapProviderFactory.builder(1).put(GalleryViewModel.class, (Provider) galleryViewModelProvider).build();
      this.viewModelFactoryProvider = SingleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfProvider));
      this.providePluginsProvider = new PluginsMapProvider(coreComponentParam);
      this.contentCellPluginsProvider = SingleCheck.provider(ContentCellPlugins_Factory.create(providePluginsProvider));
      // The mapper provider is not cached, but every mapper it builds shares the one cached
      // ContentCellPlugins.
      this.contentItemDataMapperProvider = ContentItemDataMapper_Factory.create(contentCellPluginsProvider);
      this.galleryFragmentProvider = GalleryFragment_Factory.create(viewModelFactoryProvider, contentItemDataMapperProvider);
      this.mapOfClassOfAndProviderOfProvider2 = MapProviderFactory.builder(1).put(GalleryFragment.class, (Provider) galleryFragmentProvider).build();
      this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(mapOfClassOfAndProviderOfProvider2));
    }

    /**
     * Adapts the core component's use-case accessor to a Provider. The lookup runs on every get,
     * and a null result becomes a NullPointerException.
     */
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

    /**
     * Same adapter pattern as above, for the scheduler.
     */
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

    /**
     * Same adapter for the map of content class to cell-plugin provider, which ContentCellPlugins
     * is built from.
     */
    private static final class PluginsMapProvider implements Provider<Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>>> {
      private final CoreComponent coreComponent;

      PluginsMapProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>> get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getPlugins());
      }
    }
  }
}
