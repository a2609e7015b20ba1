/*
 * A Dagger factory for SignInPopupManager. get and provideSignInPopupManager resolve both
 * providers on each call and pass them to SignInPopupModule, throwing if it returns null. Unlike
 * the layout factory's create, the static create here takes a plain Context and PolicyFetcher and
 * returns a manager, not a factory.
 */
package bbc.mobile.news.v3.managers;

import android.content.Context;

import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInPopupModule_ProvideSignInPopupManagerFactory
        implements Factory {

    /**
     * These fields are not final, unlike the provider fields in the layout factory.
     */
    private Provider<Context> contextProvider;
    private Provider<PolicyFetcher> policyFetcherProvider;

    public SignInPopupModule_ProvideSignInPopupManagerFactory(
            Provider<Context> contextProvider, Provider<PolicyFetcher> policyFetcherProvider) {
        this.contextProvider = contextProvider;
        this.policyFetcherProvider = policyFetcherProvider;
    }

    @Override
    public Object get() {
        return provideSignInPopupManager();
    }

    public SignInPopupManager provideSignInPopupManager() {
        return Preconditions.checkNotNull(
                SignInPopupModule.provideSignInPopupManager(
                        contextProvider.get(),
                        policyFetcherProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SignInPopupManager create(Context context, PolicyFetcher policyFetcher) {
        // Applies the same null check as the instance path, without going through any provider.
        return Preconditions.checkNotNull(
                SignInPopupModule.provideSignInPopupManager(context, policyFetcher),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
