/*
 * Injects the PolicyChangeNotifier that WebViewActivity inherits, through Dagger's MembersInjector
 * contract, by handing the value from the Provider given at construction to
 * BaseActivity_MembersInjector's static setter.
 */
package bbc.mobile.news.v3.ui.web;

import bbc.mobile.news.v3.app.BaseActivity_MembersInjector;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
    private final Provider<PolicyChangeNotifier> policyChangeNotifierProvider;

    public WebViewActivity_MembersInjector(Provider<PolicyChangeNotifier> policyChangeNotifierProvider) {
        this.policyChangeNotifierProvider = policyChangeNotifierProvider;
    }

    public static MembersInjector<WebViewActivity> create(Provider<PolicyChangeNotifier> provider) {
        return new WebViewActivity_MembersInjector(provider);
    }

    @Override
    public void injectMembers(WebViewActivity instance) {
        // Each call asks the provider again, so whether activities share one notifier depends on
        // how that provider is scoped.
        BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, this.policyChangeNotifierProvider.get());
    }
}
