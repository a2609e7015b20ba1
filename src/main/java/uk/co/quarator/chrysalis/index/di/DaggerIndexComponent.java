/*
 * Wires the index screen's object graph on top of a CoreComponent. factory().create(core) builds
 * the component, whose constructor links every provider once in initialize. inject(IndexActivity)
 * then supplies the activity with a fragment factory and an analytics tracker mapper. Core
 * services such as the launcher, the content use case, the stats and the cell plugins are reached
 * through small adapter providers that call CoreComponent and reject null. ContentViewModel is
 * offered through a one-entry ViewModel map and IndexFragment through a one-entry Fragment map,
 * while the fragment factory and the cell plugins are cached per component.
 */
package uk.co.quarator.chrysalis.index.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.track.AblAnalyticsTrackerMapper;
import uk.co.quarator.chrysalis.index.di.modules.IndexModule_ProvideScreenMapperFactory;
import uk.co.quarator.chrysalis.index.ui.IndexActivity;
import uk.co.quarator.chrysalis.index.ui.IndexActivity_MembersInjector;
import uk.co.quarator.chrysalis.index.ui.IndexFragment;
import uk.co.quarator.chrysalis.index.ui.IndexFragment_Factory;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins_Factory;
import uk.co.quarator.rubik.baseui.util.ContentStats;
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel;
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel_Factory;
import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase;
import uk.co.quarator.rubik.di.ViewModelFactory;
import uk.co.quarator.rubik.di.ViewModelFactory_Factory;
import uk.co.quarator.rubik.plugin.CellPlugin;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

public final class DaggerIndexComponent implements IndexComponent {
  /**
   * Read by createAblAnalyticsTrackerMapper on every injection. The adapter providers hold their
   * own reference to the same core.
   */
  private final CoreComponent coreComponent;

  /**
   * The provider fields are assigned only in initialize and never reassigned afterwards, so they
   * behave as final once construction ends.
   */
  private Provider<ScreenLauncherContract.Launcher> launcherProvider;

  private Provider<FetchContentUseCase> fetchContentUseCaseProvider;

  private Provider<ContentViewModel> contentViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<ContentStats> contentStatsProvider;

  private Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> pluginsProvider;

  private Provider<ContentCellPlugins> contentCellPluginsProvider;

  private Provider<IndexFragment> indexFragmentProvider;

  private Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> fragmentMapProvider;

  private Provider<AppFragmentFactory> appFragmentFactoryProvider;

  /**
   * The constructor is private: callers go through factory(), whose create() rejects a null core
   * before this runs.
   */
  private DaggerIndexComponent(CoreComponent coreComponentParam) {
    this.coreComponent = coreComponentParam;
    initialize(coreComponentParam);

  }

  public static IndexComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Builds a new mapper for each injection. A null tracking service throws NullPointerException
   * with the message below instead of reaching the mapper.
   */
  private AblAnalyticsTrackerMapper createAblAnalyticsTrackerMapper() {
    return new AblAnalyticsTrackerMapper(Preconditions.checkNotNull(coreComponent.getTrackingService(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The unchecked warnings come from the raw Provider casts used to place typed providers into the
   * maps.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final CoreComponent coreComponentParam) {
    // Order matters, because each provider is built from ones already assigned. For example,
    // contentViewModelProvider needs fetchContentUseCaseProvider, and indexFragmentProvider needs
    // the launcher, view-model factory, stats and cell-plugin providers. Moving a line above its
    // inputs would pass null.
    this.launcherProvider = new uk_co_quarator_chrysalis_core_di_CoreComponent_getLauncher(coreComponentParam);
    this.fetchContentUseCaseProvider = new uk_co_quarator_chrysalis_core_di_CoreComponent_getFetchContentUseCase(coreComponentParam);
    this.contentViewModelProvider = ContentViewModel_Factory.create(fetchContentUseCaseProvider);
    // A capacity of 1 matches the single entry. The raw cast lets a Provider<ContentViewModel> sit
    // where Provider<ViewModel> is expected.
    this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
        .put(ContentViewModel.class, (Provider) contentViewModelProvider)
        .build();
    this.viewModelFactoryProvider = ViewModelFactory_Factory.create(viewModelMapProvider);
    this.contentStatsProvider = new uk_co_quarator_chrysalis_core_di_CoreComponent_getContentStats(coreComponentParam);
    this.pluginsProvider = new uk_co_quarator_chrysalis_core_di_CoreComponent_getPlugins(coreComponentParam);
    // SingleCheck keeps the first ContentCellPlugins it obtains and returns that same object on
    // later get() calls within this component.
    this.contentCellPluginsProvider = SingleCheck.provider(ContentCellPlugins_Factory.create(pluginsProvider));
    // Unlike the plugins and the fragment factory, this provider is not wrapped in SingleCheck
    // here. The screen mapper comes from IndexModule's factory rather than from a field.
    this.indexFragmentProvider = IndexFragment_Factory.create(launcherProvider, viewModelFactoryProvider, IndexModule_ProvideScreenMapperFactory.create(), contentStatsProvider, contentCellPluginsProvider);
    this.fragmentMapProvider = MapProviderFactory.<Class<? extends Fragment>, Fragment>builder(1)
        .put(IndexFragment.class, (Provider) indexFragmentProvider)
        .build();
    // Cached, so every IndexActivity injected by this component receives the same
    // AppFragmentFactory and, through it, the same fragment map.
    this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(fragmentMapProvider));
  }

  @Override
  public void inject(IndexActivity activity) {
    injectIndexActivity(activity);
  }

  private IndexActivity injectIndexActivity(IndexActivity instance) {
    // The fragment factory is the cached instance, while the tracker mapper is freshly built for
    // each activity.
    IndexActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
    IndexActivity_MembersInjector.injectAblAnalyticsTrackerMapper(instance, createAblAnalyticsTrackerMapper());
    return instance;
  }

  private static final class Factory implements IndexComponent.Factory {
    @Override
    public IndexComponent create(CoreComponent coreComponent) {
      // Fails with NullPointerException here for a null core, before any provider is created.
      Preconditions.checkNotNull(coreComponent);
      return new DaggerIndexComponent(coreComponent);
    }
  }

  /**
   * Exposes CoreComponent.getPlugins() as a Provider. Each get() calls the core afresh, and the
   * only caching on this path is the SingleCheck wrapper around ContentCellPlugins.
   */
  private static class uk_co_quarator_chrysalis_core_di_CoreComponent_getPlugins implements Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> {
    private final CoreComponent coreComponent;

    uk_co_quarator_chrysalis_core_di_CoreComponent_getPlugins(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Map<Class<? extends Content>, Provider<CellPlugin>> get() {
      return Preconditions.checkNotNull(coreComponent.getPlugins(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for ContentStats, whose provider is passed to IndexFragment's factory.
   */
  private static class uk_co_quarator_chrysalis_core_di_CoreComponent_getContentStats implements Provider<ContentStats> {
    private final CoreComponent coreComponent;

    uk_co_quarator_chrysalis_core_di_CoreComponent_getContentStats(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ContentStats get() {
      return Preconditions.checkNotNull(coreComponent.getContentStats(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the content use case. ContentViewModel's factory receives this provider rather
   * than a resolved instance.
   */
  private static class uk_co_quarator_chrysalis_core_di_CoreComponent_getFetchContentUseCase implements Provider<FetchContentUseCase> {
    private final CoreComponent coreComponent;

    uk_co_quarator_chrysalis_core_di_CoreComponent_getFetchContentUseCase(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public FetchContentUseCase get() {
      return Preconditions.checkNotNull(coreComponent.getFetchContentUseCase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the screen launcher. A null from the core throws NullPointerException with the
   * message below.
   */
  private static class uk_co_quarator_chrysalis_core_di_CoreComponent_getLauncher implements Provider<ScreenLauncherContract.Launcher> {
    private final CoreComponent coreComponent;

    uk_co_quarator_chrysalis_core_di_CoreComponent_getLauncher(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ScreenLauncherContract.Launcher get() {
      return Preconditions.checkNotNull(coreComponent.getLauncher(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
