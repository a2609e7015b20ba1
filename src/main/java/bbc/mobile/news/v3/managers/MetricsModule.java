/*
 * Dagger module providing one MetricsManager, built over the app database and scoped as a
 * singleton in its component.
 */
package bbc.mobile.news.v3.managers;

import bbc.mobile.news.v3.common.database.room.AppDatabase;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public abstract class MetricsModule {
    @Provides
    @Singleton
    static MetricsManager provideMetricsManager(AppDatabase appDatabase) {
        return new MetricsManager(appDatabase);
    }
}
