/*
 * Dagger module that wires the navigation-item graph. It pulls in the policy, handrail fetcher and
 * follow-manager modules and builds a NavigationUnitFactory from the context, handrail fetcher and
 * follow manager. On top of that factory it builds a NavigationItemManager.
 */
package bbc.mobile.news.v3.managers.navigationitem;

import android.content.Context;

import bbc.mobile.news.v3.common.fetchers.HandrailFetcherModule;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.managers.followmanager.FollowManagerModule;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyProviderModule;
import bbc.mobile.news.v3.model.app.HandrailModel;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(
        includes = {
                PolicyProviderModule.class,
                HandrailFetcherModule.class,
                FollowManagerModule.class
        }
)
public abstract class NavigationItemModule {

    // Unscoped, so each injection point asks for a fresh factory instance.
    @Provides
    static NavigationUnitFactory provideNavigationUnitFactory(Context context, ModelFetcher<HandrailModel> handrailFetcher, FollowManager followManager) {
        return new NavigationUnitFactory(context, handrailFetcher, followManager);
    }

    // With Singleton scope the component keeps one manager for its lifetime. The FollowManager
    // binding passed here is the same binding the unit factory receives.
    @Provides
    @Singleton
    static NavigationItemManager provideNavigationItemManager(
            DefaultContentProvider defaultContentProvider,
            NavigationUnitFactory unitFactory,
            FollowManager followManager,
            FeatureSetProvider featureSetProvider
    ) {
        return new NavigationItemManager(defaultContentProvider, unitFactory, followManager, featureSetProvider);
    }
}
