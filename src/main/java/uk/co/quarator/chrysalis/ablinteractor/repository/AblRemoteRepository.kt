/*
 * Fetches a BaseResponse by id through the injected network repository and converts it into one of
 * three model forms: app-core wrappers, rubik entities or business-layer standard models. Each
 * public fetch does its conversion inside the same Observable chain, so a conversion failure
 * reaches the subscriber as a stream error. A SerializationException, whether raised by the fetch
 * or by the mapping, triggers reportJsonError. reportJsonError treats the id as a URL and sends a
 * shortened JSON error event on a background coroutine, leaving the error passed downstream
 * unchanged.
 */
package uk.co.quarator.chrysalis.ablinteractor.repository

import android.content.res.Resources
import io.reactivex.Observable
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.SerializationException
import timber.log.Timber
import uk.co.quarator.analytics.telemetry.model.MonitoringContext
import uk.co.quarator.analytics.telemetry.model.MonitoringEvent
import uk.co.quarator.analytics.telemetry.service.MonitoringService
import uk.co.quarator.appcore.renderer.utilities.duration.DurationParser
import uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime
import uk.co.quarator.chrysalis.abl.mapping.toEntity
import uk.co.quarator.chrysalis.abl.rubikdomain.ResolverResponseRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.RubikBaseResponse
import uk.co.quarator.chrysalis.ablinteractor.mapper.AblToAppCoreMapper
import uk.co.quarator.chrysalis.ablinteractor.model.ABLResponseWrapper
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.StandardResponseModel
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResolverResponse
import uk.co.quarator.nswapps.ablmodel.mappings.schema2business.StandardResponseMapper

class AblRemoteRepository(
    private val networkRepository: Repository<String, FetchOptions, BaseResponse>,
    private val resources: Resources,
    internal val monitoringService: MonitoringService,
    private val durationParser: DurationParser,
    private val currentTime: CurrentTime
) : RemoteRepository {

    /**
     * Sends nothing unless the id parses as a URL; fetchAppCoreModels and fetchRubikModels rely on
     * the ALL_NEWS default context.
     */
    private fun reportJsonError(
        urlString: String,
        errorMessage: String?,
        monitoringContext: MonitoringContext = MonitoringContext.ALL_NEWS
    ) {
        toUrl(urlString)?.let {
            // Elvis binds tighter than '>', so a null message counts as length 0. A 500-character
            // message is cut to its first 350 characters, while a null one stays null and is
            // replaced by MISSING below.
            val message = if (errorMessage?.length ?: 0 > DETAILS_LENGTH)
                errorMessage?.substring(0, DETAILS_LENGTH)
            else
                errorMessage
            val event = MonitoringEvent.JsonError(it, monitoringContext, message ?: MISSING)
            // A fresh scope on the IO dispatcher, not tied to the Observable, so the report
            // neither delays nor alters the caller's error; withTimeout cancels the send after
            // SEND_TIMEOUT_SEC seconds.
            CoroutineScope(Dispatchers.IO).launch {
                withTimeout(TimeUnit.SECONDS.toMillis(SEND_TIMEOUT_SEC)) {
                    monitoringService.sendMonitoringEvent(event)
                }
            }
        }
    }

    /**
     * Logs and returns null for a malformed string, which makes reportJsonError skip the event.
     */
    private fun toUrl(urlString: String): URL? {
        return try {
            URL(urlString)

        } catch (e: MalformedURLException) {
            Timber.e(e, "Could not convert to URL. Check format of url: $urlString")
            null
        }

    }

    private fun toAppCoreWrapper(
        response: BaseResponse,
        failOnUnrecognisedOrInvalidItems: Boolean
    ): ABLResponseWrapper {
        return when (response) {
            is ContentResponse -> {

                // Unrecognised items abort the conversion only when the caller asks for strict
                // handling; otherwise they go on to the mapper.
                if (response.hasAnyUnrecognisedItems && failOnUnrecognisedOrInvalidItems) {
                    val message = "The content response has invalid items; rejecting as per rule."
                    Timber.e(message)
                    throw Exception(message)
                }

                // Items are converted with the injected duration parser and clock, while trackers,
                // metadata and extras are passed through as they are.
                ABLResponseWrapper.ItemsWrapper(
                    appCoreItems =
                    with(AblToAppCoreMapper) {
                        response.items.mapToAppCore(
                            durationParser = durationParser,
                            currentTime = currentTime
                        )
                    },
                    trackers = response.trackers,
                    metadata = response.metadata,
                    extras = response.extras
                )
            }
            is ResolverResponse -> {
                ABLResponseWrapper.ResolverWrapper(ResolverResponseRubik(response.resolvedLink.toEntity()))
            }
            else -> {
                // Any other BaseResponse subtype is rejected by throwing, and the fetch stream
                // delivers that exception as onError.
                val message = "The response of type: ${response::class.java.simpleName} is not " +
                        "supported. Returning empty list."
                Timber.e(message)
                throw Exception(message)
            }
        }
    }

    /**
     * Content responses get resource-backed entity mapping with the strictness flag; every other
     * response is cast to ResolverResponse and wrapped as a resolved link.
     */
    private fun toRubikModel(
        baseResponse: BaseResponse,
        failOnUnrecognisedOrInvalidItems: Boolean
    ): RubikBaseResponse {
        return if (baseResponse is ContentResponse)
            baseResponse.toEntity(
                resources = resources,
                failOnUnrecognisedOrInvalidItems = failOnUnrecognisedOrInvalidItems
            )
        else
            ResolverResponseRubik((baseResponse as ResolverResponse).resolvedLink.toEntity())
    }

    override fun fetchAppCoreModels(
        id: String,
        options: FetchOptions,
        failOnUnrecognisedOrInvalidItems: Boolean
    ): Observable<ABLResponseWrapper> {
        // Exceptions thrown by toAppCoreWrapper inside map become stream errors; doOnError only
        // observes them, and only a SerializationException is reported.
        return networkRepository
            .fetch(id, options)
            .map { toAppCoreWrapper(it, failOnUnrecognisedOrInvalidItems) }
            .doOnError {
                if (it is SerializationException)
                    reportJsonError(id, (it.message))
            }
    }

    override fun fetchBusinessResponse(
        id: String,
        options: FetchOptions,
        failOnUnrecognisedItems: Boolean,
        monitoringContext: MonitoringContext
    ): Observable<StandardResponseModel> {
        // Same chain as fetchAppCoreModels, but the report carries the caller's monitoringContext
        // instead of the ALL_NEWS default.
        return networkRepository
            .fetch(id, options)
            .map { StandardResponseMapper.map(it, failOnUnrecognisedItems) }
            .doOnError {
                if (it is SerializationException)
                    reportJsonError(id, (it.message), monitoringContext)
            }
    }

    override fun fetchRubikModels(
        id: String,
        options: FetchOptions,
        failOnUnrecognisedOrInvalidItems: Boolean
    ): Observable<RubikBaseResponse> {
        return networkRepository
            .fetch(id, options)
            .map { toRubikModel(it, failOnUnrecognisedOrInvalidItems) }
            .doOnError {
                if (it is SerializationException)
                    reportJsonError(id, (it.message))
            }
    }

    companion object {
        /**
         * Upper bound in seconds for one monitoring send before its coroutine is cancelled.
         */
        private const val SEND_TIMEOUT_SEC = 10L
        /**
         * Maximum number of error-message characters kept in a JsonError event.
         */
        private const val DETAILS_LENGTH = 350
        /**
         * Detail text used when the exception has no message.
         */
        private const val MISSING = "missing"
    }
}
