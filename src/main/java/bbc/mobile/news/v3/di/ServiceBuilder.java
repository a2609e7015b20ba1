package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.provider.SyncEventService;
import bbc.mobile.news.v3.provider.SyncService;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Contributes an AndroidInjector for each service that the application component injects.
 */
@Module
public abstract class ServiceBuilder {

    @ContributesAndroidInjector
    abstract SyncEventService bindSyncEventService();

    @ContributesAndroidInjector
    abstract SyncService bindSyncService();
}
