/*
 * Dagger factory that produces NavigationItemManager by resolving its four dependencies from
 * providers and delegating to NavigationItemModule.provideNavigationItemManager. The Singleton
 * scope is recorded only as metadata, and this class caches nothing, so each get call resolves
 * every provider and runs the module method again. create and the constructor are equivalent ways
 * to build it.
 */
package bbc.mobile.news.v3.managers.navigationitem;

import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NavigationItemModule_ProvideNavigationItemManagerFactory implements Factory<NavigationItemManager> {
  private final Provider<DefaultContentProvider> defaultContentProvider;

  private final Provider<NavigationUnitFactory> unitFactoryProvider;

  private final Provider<FollowManager> followManagerProvider;

  private final Provider<FeatureSetProvider> featureSetProvider;

  public NavigationItemModule_ProvideNavigationItemManagerFactory(
      Provider<DefaultContentProvider> defaultContentProvider,
      Provider<NavigationUnitFactory> unitFactoryProvider,
      Provider<FollowManager> followManagerProvider,
      Provider<FeatureSetProvider> featureSetProvider) {
    this.defaultContentProvider = defaultContentProvider;
    this.unitFactoryProvider = unitFactoryProvider;
    this.followManagerProvider = followManagerProvider;
    this.featureSetProvider = featureSetProvider;
  }

  /**
   * Providers are resolved in parameter order on each call, so any provider that builds objects
   * does so here, not when this factory is constructed.
   */
  @Override
  public NavigationItemManager get() {
    return provideNavigationItemManager(
        defaultContentProvider.get(),
        unitFactoryProvider.get(),
        followManagerProvider.get(),
        featureSetProvider.get());
  }

  public static NavigationItemModule_ProvideNavigationItemManagerFactory create(
      Provider<DefaultContentProvider> defaultContentProvider,
      Provider<NavigationUnitFactory> unitFactoryProvider,
      Provider<FollowManager> followManagerProvider,
      Provider<FeatureSetProvider> featureSetProvider) {
    return new NavigationItemModule_ProvideNavigationItemManagerFactory(
        defaultContentProvider,
        unitFactoryProvider,
        followManagerProvider,
        featureSetProvider);
  }

  /**
   * unitFactory is typed Object and cast back to NavigationUnitFactory, so passing any other type
   * throws ClassCastException. checkNotNullFromProvides throws if the module method returns null,
   * so a null manager never leaves this factory.
   */
  public static NavigationItemManager provideNavigationItemManager(
      DefaultContentProvider defaultContentProvider, Object unitFactory,
      FollowManager followManager, FeatureSetProvider featureSetProvider) {
    return Preconditions.checkNotNullFromProvides(
        NavigationItemModule.provideNavigationItemManager(defaultContentProvider,
            (NavigationUnitFactory) unitFactory, followManager, featureSetProvider));
  }
}
