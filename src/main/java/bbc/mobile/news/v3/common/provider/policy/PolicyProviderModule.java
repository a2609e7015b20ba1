/*
 * A @Binds method has no body. Dagger supplies the named policy class wherever the interface is
 * requested, so each implementation must itself be available in the graph. Its own scope, not this
 * module, decides whether callers share one instance.
 */
package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.common.provider.ImageConfigurationProvider;

import dagger.Binds;

/**
 * Answers each configuration question from the current policy: every provider interface is bound
 * to its policy-backed implementation.
 */
@dagger.Module
public abstract class PolicyProviderModule {

    /**
     * The module holds six bindings, one per interface. A second binding for any of these
     * interfaces elsewhere in the same component would be a Dagger duplicate-binding error.
     */
    @Binds
    abstract EndpointProvider bindEndpointProvider(PolicyEndpointProvider provider);

    @Binds
    abstract AppConfigurationProvider bindAppConfigurationProvider(PolicyConfigurationProvider provider);

    @Binds
    abstract FeatureConfigurationProvider bindFeatureConfigurationProvider(PolicyFeatureConfigurationProvider provider);

    @Binds
    abstract ImageConfigurationProvider bindImageConfigurationProvider(PolicyImageConfigurationProvider provider);

    @Binds
    abstract DefaultContentProvider bindDefaultContentProvider(PolicyDefaultContentProvider provider);

    @Binds
    abstract FeatureSetProvider bindFeatureSetProvider(PolicyFeatureSetProvider provider);
}
