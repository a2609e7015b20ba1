/*
 * Dagger module that builds one accessor over the app's default SharedPreferences and hands it to
 * both the general preferences provider and the analytics configuration provider. The accessor
 * binding is singleton-scoped, so within a component both providers share it. The two providers
 * are unscoped, so a new one is built for each injection.
 */
package bbc.mobile.news.v3.common.provider.preferences;

import android.content.Context;
import android.preference.PreferenceManager;

import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.PreferencesProvider;
import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.SharedPreferencesAccessor;

import dagger.Provides;

import java.util.concurrent.Callable;

import javax.inject.Singleton;

import uk.co.quarator.rubik.common.CommonNetworkUtil;

@dagger.Module
public abstract class PreferencesProviderModule {
    @Provides
    @Singleton
    static AsyncInitialiser<SharedPreferencesAccessor> createSharedPreferencesAccessor(final Context context) {
        return new AsyncInitialiser<>(new Callable<SharedPreferencesAccessor>() {
            @Override
            public SharedPreferencesAccessor call() throws Exception {
                return new SharedPreferencesAccessor(context, PreferenceManager.getDefaultSharedPreferences(context));
            }
        }, true);
    }

    @Provides
    static PreferencesProvider createPreferencesProvider(final AsyncInitialiser<SharedPreferencesAccessor> sharedPreferencesAccessor, final CommonNetworkUtil networkUtil) {
        return new SharedPreferencesProvider(sharedPreferencesAccessor, networkUtil);
    }

    @Provides
    static AnalyticsConfigurationProvider createAnalyticsConfigurationProvider(final AsyncInitialiser<SharedPreferencesAccessor> sharedPreferencesAccessor) {
        return new PreferencesAnalyticsProvider(sharedPreferencesAccessor);
    }
}
