/*
 * Fetches a business response model: a config is loaded for the request, its fetch options drive a
 * remote fetch that also gets the monitoring context, and a remote error switches to a local fetch
 * of the same request.
 */
package uk.co.quarator.chrysalis.ablinteractor

import io.reactivex.Observable
import timber.log.Timber
import uk.co.quarator.analytics.telemetry.model.MonitoringContext
import uk.co.quarator.chrysalis.ablinteractor.repository.LocalRepository
import uk.co.quarator.chrysalis.ablinteractor.repository.RemoteRepository
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.StandardResponseModel

class ABLBusinessResponseInteractor(
    private val remoteRepository: RemoteRepository,
    private val localRepository: LocalRepository,
    private val ablConfigUseCase: ABLConfigUseCase
) : FetchBusinessResponseUseCase {
    override fun fetchContentItems(
        request: String,
        monitoringContext: MonitoringContext,
        failOnUnrecognisedItems: Boolean
    ): Observable<StandardResponseModel> {
        // Each emitted config starts its own remote fetch; config errors bypass the fallback, and
        // the monitoring context is not given to the local repository, whose errors alone reach
        // the second log.
        return ablConfigUseCase.fetchAblConfig(request)
            .flatMap { ablConfig ->
                remoteRepository
                    .fetchBusinessResponse(
                        request,
                        ablConfig.content.fetchOptions,
                        failOnUnrecognisedItems,
                        monitoringContext
                    )
                    .doOnError { e -> Timber.e(e, "remoteRepository error") }
                    .onErrorResumeNext(localRepository.fetchBusinessModels(request, failOnUnrecognisedItems))
                    .doOnError { e -> Timber.e(e, "localRepository error") }
            }
    }
}
