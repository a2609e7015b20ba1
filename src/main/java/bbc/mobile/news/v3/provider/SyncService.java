/*
 * Builds one SyncAdapter per process and returns its binder to the sync framework. onCreate first
 * fills the service's injected fields. Then, under a static lock, it builds the adapter from those
 * fields only when none exists yet. Because the adapter is static, a later service instance reuses
 * the one built from the first instance's dependencies. onBind depends on onCreate having run
 * first, which Android does for a service.
 */
package bbc.mobile.news.v3.provider;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.android.AndroidInjection;

import javax.inject.Inject;
import javax.inject.Named;

import uk.co.quarator.chrysalis.ablinteractor.ABLFeatureProvider;
import uk.co.quarator.chrysalis.ablinteractor.ABLInteractor;
import uk.co.quarator.rubik.common.CommonNetworkUtil;

/**
 * The service the sync framework binds to for background sync: it hands out the binder of the one
 * {@link SyncAdapter} of the process, made on first creation from the injected dependencies.
 */
public class SyncService extends Service {

    /**
     * Guards the check-then-create of syncAdapter so that two onCreate calls on different threads
     * still make only one adapter.
     */
    private static final Object LOCK = new Object();
    /**
     * Static, so it outlives each service instance and is shared by all of them in the process.
     */
    private static SyncAdapter syncAdapter;

    @Inject CommonNetworkUtil commonNetworkUtil;
    @Inject ImageIdTransformer imageIdTransformer;
    @Inject ImageManager imageManager;
    @Inject DefaultContentProvider defaultContentProvider;
    @Inject AppConfigurationProvider appConfigurationProvider;
    @Inject FollowManager followManager;
    @Inject @Named("item-fetcher") ItemFetcher<ItemContent> itemFetcher;
    @Inject ABLFeatureProvider ablFeatureProvider;
    @Inject ABLInteractor ablInteractor;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before the adapter is built, because the @Inject fields are null until
        // this call fills them.
        AndroidInjection.inject(this);
        synchronized (LOCK) {
            if (syncAdapter == null) {
                // The topics provider is built from the default content, the app configuration and
                // the followed topics. The literal true is passed to the adapter's constructor as
                // it stands.
                syncAdapter = new SyncAdapter(getApplicationContext(), itemFetcher, commonNetworkUtil,
                        imageManager, imageIdTransformer,
                        new TopicsToSyncProvider(defaultContentProvider, appConfigurationProvider, followManager),
                        true, ablFeatureProvider, ablInteractor);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // syncAdapter is set by onCreate, which runs before onBind, so it is not null here.
        return syncAdapter.getSyncAdapterBinder();
    }
}
