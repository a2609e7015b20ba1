/*
 * Dagger members injector for CollectionActivity; create and the constructor both just store the
 * two providers for later calls.
 */
package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of CollectionActivity from their providers each time
 * injectMembers runs.
 */
public final class CollectionActivity_MembersInjector implements MembersInjector<CollectionActivity>
{
    private final Provider<PolicyChangeNotifier> policyChangeNotifier;

    private final Provider<VariantTestingManager> variantTestingManager;

    public CollectionActivity_MembersInjector(Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider, Provider<VariantTestingManager> mVariantTestingManagerProvider)
    {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // is accepted here and fails later, at get() inside injectMembers.
        assert mPolicyChangeNotifierProvider != null;
        this.policyChangeNotifier = mPolicyChangeNotifierProvider;
        assert mVariantTestingManagerProvider != null;
        this.variantTestingManager = mVariantTestingManagerProvider;
    }

    public static MembersInjector<CollectionActivity> create(Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider, Provider<VariantTestingManager> mVariantTestingManagerProvider)
    {
        return new CollectionActivity_MembersInjector(mPolicyChangeNotifierProvider, mVariantTestingManagerProvider);
    }

    @Override
    public void injectMembers(CollectionActivity instance)
    {
        // A null activity is rejected before any provider is queried, so no provider is called for
        // it.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on each injection, so whether two activities share one notifier or
        // manager depends on how each provider is scoped.
        instance.policyChangeNotifier = this.policyChangeNotifier.get();
        instance.variantTestingManager = this.variantTestingManager.get();
    }
}
