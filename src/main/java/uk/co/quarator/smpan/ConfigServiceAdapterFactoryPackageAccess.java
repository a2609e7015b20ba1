/*
 * Assembles a ConfigServiceFactory for a Context from fresh parts. A file-backed caching manager
 * and URL-connection networking feed a refresh mediator that uses the system clock. A separate
 * file-backed repository adapter and a monitoring client join them, and all go into a
 * ConfigServiceAdapterFactory with a fixed endpoint string.
 */
package uk.co.quarator.smpan;

import android.content.Context;

import java.util.concurrent.Executors;

import uk.co.quarator.smpan.ConfigRepository.ConfigRepositoryAdapter;
import uk.co.quarator.smpan.Monitoring.MonitoringClient;
import uk.co.quarator.smpan.Networking.ConfigCachingManager;
import uk.co.quarator.smpan.Networking.NetworkCachingRefreshRequestMediator;
import uk.co.quarator.smpan.Networking.SystemCacheClock;
import uk.co.quarator.smpan.Networking.URLConnectionConfigServiceNetworking;
import uk.co.quarator.smpan.Persister.FileKeyValuePersister;

class ConfigServiceAdapterFactoryPackageAccess {
    static ConfigServiceFactory with(Context context) {
        ConfigCachingManager cachingManager = new ConfigCachingManager(context, new FileKeyValuePersister(context));
        URLConnectionConfigServiceNetworking networking = new URLConnectionConfigServiceNetworking();
        // The mediator gets the same cachingManager and networking built above, so refreshes read
        // and write that cache. The value 300 is passed through unchanged.
        NetworkCachingRefreshRequestMediator mediator = new NetworkCachingRefreshRequestMediator(context, cachingManager, new SystemCacheClock(), networking, 300);
        // A second FileKeyValuePersister instance is created here rather than reusing the caching
        // manager's.
        ConfigRepositoryAdapter repositoryAdapter = new ConfigRepositoryAdapter(context, new FileKeyValuePersister(context));
        MonitoringClient monitoringClient = new MonitoringClient();
        // Every call to with builds a whole new graph, including a new single-thread executor.
        // Repeated calls share no caches, persisters or threads.
        return new ConfigServiceAdapterFactory(context, repositoryAdapter, Executors.newSingleThreadExecutor(), mediator, monitoringClient, "https://config-service.example/i/mobileplatform");
    }
}
