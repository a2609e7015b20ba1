/*
 * Supplies the graph's base bindings from a single Application passed to the constructor. That
 * application is returned both as Application and as Context. A production endpoints configuration
 * is built fresh for each request. Three singletons, the network util, topic override provider and
 * policy change notifier, are built from dependencies the graph supplies.
 */
package bbc.mobile.news.v3.app;

import android.app.Application;
import android.content.Context;

import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.endpoints.ProductionEndpointsConfiguration;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.common.provider.TopicOverrideProvider;
import uk.co.quarator.rubik.common.CommonNetworkUtil;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class BaseModule
{
    Application application;
    
    public BaseModule(Application application)
    {
        this.application = application;
    }
    
    @Provides
    Application provideApplication()
    {
        return application;
    }
    
    /**
     * Returns the same application object, so every Context dependency, such as CommonNetworkUtil
     * below, gets the application context rather than an activity.
     */
    @Provides
    Context provideContext()
    {
        return application;
    }
    
    @Provides
    BaseEndpointsConfiguration provideEndpointsConfiguration()
    {
        return new ProductionEndpointsConfiguration();
    }
    
    @Provides
    @Singleton
    CommonNetworkUtil provideCommonNetworkUtil(Context context)
    {
        return new CommonNetworkUtil(context);
    }
    
    @Singleton
    @Provides
    TopicOverrideProvider provideTopicOverrideProvider(ModelFetcher<FollowingJsonModel> followTopicsFetcher)
    {
        return new TopicOverrideProvider(followTopicsFetcher);
    }

    /**
     * The ModelFetcher and PolicyFetcher arguments must be bound elsewhere in the graph, or the
     * graph cannot be built.
     */
    @Singleton
    @Provides
    PolicyChangeNotifier providePolicyChangeNotifier(PolicyFetcher policyFetcher)
    {
        return new PolicyChangeNotifier(policyFetcher);
    }
}
