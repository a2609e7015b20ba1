/*
 * Supplies the search endpoint by fetching the SEARCH_TOPICS endpoint config from remote
 * configuration and emitting only its uri. Subscription happens on the io scheduler, so the fetch
 * does not run on the caller's thread.
 */
package bbc.mobile.news.v3.util

import com.quarator.news.remoteconfiguration.model.EndPointType
import com.quarator.news.remoteconfiguration.model.EndpointConfig
import com.quarator.news.remoteconfiguration.usecase.RemoteConfigUseCases
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.quarator.news.endpoint.SearchEndpointProvider

class MorphSearchEndpointProvider @Inject constructor(private val remoteConfigUseCases: RemoteConfigUseCases
) : SearchEndpointProvider {

    override fun getEndpoint(): Observable<String> =
            remoteConfigUseCases.fetchEndpointConfigByType(EndPointType.SEARCH_TOPICS)
                    .map(EndpointConfig::uri).subscribeOn(Schedulers.io())

}
