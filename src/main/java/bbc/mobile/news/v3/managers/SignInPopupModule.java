/*
 * A Dagger module whose provider method builds a new SignInPopupManager from the injected Context
 * and PolicyFetcher on each call.
 */
package bbc.mobile.news.v3.managers;

import android.content.Context;

import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class SignInPopupModule {

    @Provides
    static SignInPopupManager provideSignInPopupManager(Context context, PolicyFetcher policyFetcher) {
        return new SignInPopupManager(context, policyFetcher);
    }
}
