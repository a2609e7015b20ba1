/*
 * Wires together the objects behind the config service and returns a factory built from them. A
 * caching manager backed by a file persister is combined with URL-connection networking and a
 * system clock inside a refresh mediator. That mediator is then handed to
 * ConfigServiceAdapterFactory together with a repository, a monitoring client, a single-thread
 * executor and a fixed service URL.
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

class ConfigServiceFactoryProvider {

    static ConfigServiceFactory createConfigServiceFactory(Context context) {
        ConfigCachingManager cachingManager = new ConfigCachingManager(context,
                new FileKeyValuePersister(context)
        );

        URLConnectionConfigServiceNetworking networkingLayer = new URLConnectionConfigServiceNetworking();
        NetworkCachingRefreshRequestMediator cachingRefreshRequestMediator = new NetworkCachingRefreshRequestMediator(
                context,
                cachingManager,
                new SystemCacheClock(),
                networkingLayer,
                300);

        // The repository gets its own FileKeyValuePersister instance rather than sharing the one
        // given to the caching manager.
        ConfigRepositoryAdapter configRepository = new ConfigRepositoryAdapter(context, new FileKeyValuePersister(context));

        MonitoringClient monitoringClient = new MonitoringClient();

        String CONFIG_SERVICE_URL = "https://config.example/i/mobileplatform";

        return new ConfigServiceAdapterFactory(
                context,
                configRepository,
                Executors.newSingleThreadExecutor(),
                cachingRefreshRequestMediator,
                monitoringClient,
                CONFIG_SERVICE_URL);
    }

}
