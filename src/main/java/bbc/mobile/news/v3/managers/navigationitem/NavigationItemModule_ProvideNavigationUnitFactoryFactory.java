/*
 * Unscoped Dagger factory for NavigationUnitFactory. It holds providers for the context, handrail
 * fetcher and follow manager and forwards their values to
 * NavigationItemModule.provideNavigationUnitFactory. Each get call therefore builds a new
 * NavigationUnitFactory.
 */
package bbc.mobile.news.v3.managers.navigationitem;

import android.content.Context;

import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.model.app.HandrailModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NavigationItemModule_ProvideNavigationUnitFactoryFactory implements Factory<NavigationUnitFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<ModelFetcher<HandrailModel>> handrailFetcherProvider;

  private final Provider<FollowManager> followManagerProvider;

  public NavigationItemModule_ProvideNavigationUnitFactoryFactory(
      Provider<Context> contextProvider,
      Provider<ModelFetcher<HandrailModel>> handrailFetcherProvider,
      Provider<FollowManager> followManagerProvider) {
    this.contextProvider = contextProvider;
    this.handrailFetcherProvider = handrailFetcherProvider;
    this.followManagerProvider = followManagerProvider;
  }

  /**
   * Resolves all three providers on each call, so every result gets whatever instances those
   * providers hand out at that moment.
   */
  @Override
  public NavigationUnitFactory get() {
    return provideNavigationUnitFactory(
        contextProvider.get(),
        handrailFetcherProvider.get(),
        followManagerProvider.get());
  }

  public static NavigationItemModule_ProvideNavigationUnitFactoryFactory create(
      Provider<Context> contextProvider,
      Provider<ModelFetcher<HandrailModel>> handrailFetcherProvider,
      Provider<FollowManager> followManagerProvider) {
    return new NavigationItemModule_ProvideNavigationUnitFactoryFactory(
        contextProvider,
        handrailFetcherProvider,
        followManagerProvider);
  }

  /**
   * Runs the module method directly and wraps it in checkNotNullFromProvides, which throws if the
   * module returns null instead of letting null reach the graph.
   */
  public static NavigationUnitFactory provideNavigationUnitFactory(Context context,
      ModelFetcher<HandrailModel> handrailFetcher, FollowManager followManager) {
    return Preconditions.checkNotNullFromProvides(
        NavigationItemModule.provideNavigationUnitFactory(context, handrailFetcher, followManager));
  }
}
