/*
 * Injects the PolicyChangeNotifier that SubMenuSettingsActivity inherits, through Dagger's
 * MembersInjector contract, by passing the value from the Provider given at construction to
 * BaseActivity_MembersInjector's static setter.
 */
package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubMenuSettingsActivity_MembersInjector implements MembersInjector<SubMenuSettingsActivity> {
    private final Provider<PolicyChangeNotifier> policyChangeNotifierProvider;

    public SubMenuSettingsActivity_MembersInjector(Provider<PolicyChangeNotifier> policyChangeNotifierProvider) {
        this.policyChangeNotifierProvider = policyChangeNotifierProvider;
    }

    public static MembersInjector<SubMenuSettingsActivity> create(Provider<PolicyChangeNotifier> provider) {
        return new SubMenuSettingsActivity_MembersInjector(provider);
    }

    @Override
    public void injectMembers(SubMenuSettingsActivity instance) {
        // The provider is queried again on every call, so whether activities share one notifier
        // depends on how that provider is scoped.
        BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, this.policyChangeNotifierProvider.get());
    }
}
