/*
 * Builds config service adapters for a given endpoint. Each adapter gets the same repository,
 * executor, caching mediator, monitoring client and monitoring host that this factory holds. The
 * defaults are created once per factory, so every service from one factory shares a
 * single-threaded executor and cache mediator.
 */
package uk.co.quarator.smpan

import android.content.Context
import java.net.URL
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import uk.co.quarator.smpan.ConfigRepository.ConfigRepository
import uk.co.quarator.smpan.ConfigService.ConfigService
import uk.co.quarator.smpan.ConfigService.ConfigServiceAdapter
import uk.co.quarator.smpan.Monitoring.Monitoring
import uk.co.quarator.smpan.Monitoring.MonitoringClient
import uk.co.quarator.smpan.Networking.NetworkCachingRefreshRequestMediator
import uk.co.quarator.smpan.Networking.RefreshRequestMediator

class ConfigServiceAdapterFactory @JvmOverloads constructor(
    private val context: Context,
    private val persistenceManager: ConfigRepository = uk.co.quarator.smpan.ConfigRepository.ConfigRepositoryAdapter(context),
    private val executor: Executor = Executors.newSingleThreadExecutor(),
    private val networkingCachingMediator: RefreshRequestMediator = NetworkCachingRefreshRequestMediator(context),
    private val monitoring: Monitoring = MonitoringClient(),
    private val monitoringHostName: String = "https://monitoring.example/i/mobileplatform"
) :
    ConfigServiceFactory {
    companion object {
        /**
         * Named invoke but not marked as an operator, so it has to be called as a plain method.
         */
        fun invoke(context: Context) =
            ConfigServiceAdapterFactory(context)
    }

    override fun createWith(configEndpoint: URL): ConfigService =
        ConfigServiceAdapter(
            context,
            configEndpoint,
            persistenceManager,
            executor,
            networkingCachingMediator,
            monitoring,
            monitoringHostName
        )
}
