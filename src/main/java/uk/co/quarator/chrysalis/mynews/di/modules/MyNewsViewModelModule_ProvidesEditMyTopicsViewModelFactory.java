/*
 * Builds an EditMyTopicsViewModel from seven collaborators: the follow provider, UASService,
 * follows state manager, search provider, combine data source service, pager fragment provider and
 * Resources. Each comes from its own Provider, and get() resolves all seven on every call before
 * handing them to MyNewsViewModelModule. Several of these are themselves produced by MyNewsModule
 * factories, so one get() here can fan out into building HTTP clients, a FollowsManager and config
 * lookups. The static method throws a NullPointerException if the module returns null.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import android.content.res.Resources;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel;
import uk.co.quarator.android.editmytopics.follows.CombineDataSourceService;
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider;
import uk.co.quarator.android.editmytopics.follows.FollowsStateManager;
import uk.co.quarator.android.editmytopics.search.SearchProvider;
import uk.co.quarator.android.editmytopics.tabs.EditMyTopicsPagerFragmentProvider;
import uk.co.quarator.android.editmytopics.uas.UASService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactory implements Factory<EditMyTopicsViewModel> {
  /**
   * It follows the EditMyTopicsFollowProvider binding, which
   * MyNewsModule_ProvideFollowProviderFactory builds from an HTTP client and config.
   */
  private final Provider<EditMyTopicsFollowProvider> followProviderProvider;

  /**
   * When wired to MyNewsModule_ProvideUASServiceFactory, resolving this builds a FollowsManager on
   * the way.
   */
  private final Provider<UASService> uasServiceProvider;

  private final Provider<FollowsStateManager> followsStateManagerProvider;

  private final Provider<SearchProvider> searchProviderProvider;

  private final Provider<CombineDataSourceService> combineDataSourceServiceProvider;

  /**
   * It is named viewPagerFragmentProvider on the module side; only the parameter name differs, not
   * the type.
   */
  private final Provider<EditMyTopicsPagerFragmentProvider> viewPagerFragmentProviderProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Constructor and create() take the seven providers in the same order as the module parameters.
   * Swapping two providers of the same type would not be caught by the compiler, so keep the order
   * aligned.
   */
  public MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactory(Provider<EditMyTopicsFollowProvider> followProviderProvider, Provider<UASService> uasServiceProvider, Provider<FollowsStateManager> followsStateManagerProvider, Provider<SearchProvider> searchProviderProvider, Provider<CombineDataSourceService> combineDataSourceServiceProvider, Provider<EditMyTopicsPagerFragmentProvider> viewPagerFragmentProviderProvider, Provider<Resources> resourcesProvider) {
    this.followProviderProvider = followProviderProvider;
    this.uasServiceProvider = uasServiceProvider;
    this.followsStateManagerProvider = followsStateManagerProvider;
    this.searchProviderProvider = searchProviderProvider;
    this.combineDataSourceServiceProvider = combineDataSourceServiceProvider;
    this.viewPagerFragmentProviderProvider = viewPagerFragmentProviderProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public EditMyTopicsViewModel get() {
    // The providers are resolved strictly left to right, and the first one that throws stops the
    // rest; for example, a failure in uasServiceProvider means the other five after it are never
    // touched.
    return providesEditMyTopicsViewModel(followProviderProvider.get(), uasServiceProvider.get(), followsStateManagerProvider.get(), searchProviderProvider.get(), combineDataSourceServiceProvider.get(), viewPagerFragmentProviderProvider.get(), resourcesProvider.get());
  }

  public static MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactory create(Provider<EditMyTopicsFollowProvider> followProviderProvider, Provider<UASService> uasServiceProvider, Provider<FollowsStateManager> followsStateManagerProvider, Provider<SearchProvider> searchProviderProvider, Provider<CombineDataSourceService> combineDataSourceServiceProvider, Provider<EditMyTopicsPagerFragmentProvider> viewPagerFragmentProviderProvider, Provider<Resources> resourcesProvider) {
    return new MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactory(followProviderProvider, uasServiceProvider, followsStateManagerProvider, searchProviderProvider, combineDataSourceServiceProvider, viewPagerFragmentProviderProvider, resourcesProvider);
  }

  /**
   * Callers holding all seven instances can call this directly; the argument order must match the
   * module method.
   */
  public static EditMyTopicsViewModel providesEditMyTopicsViewModel(EditMyTopicsFollowProvider followProvider, UASService uasService, FollowsStateManager followsStateManager, SearchProvider searchProvider, CombineDataSourceService combineDataSourceService, EditMyTopicsPagerFragmentProvider viewPagerFragmentProvider, Resources resources) {
    return Preconditions.checkNotNullFromProvides(MyNewsViewModelModule.INSTANCE.providesEditMyTopicsViewModel(followProvider, uasService, followsStateManager, searchProvider, combineDataSourceService, viewPagerFragmentProvider, resources));
  }
}
