/*
 * Fetches a Rubik response for a URL by loading its config, calling the remote repository with the
 * config's fetch options, and falling back to the local repository if that call errors.
 */
package uk.co.quarator.chrysalis.ablinteractor

import io.reactivex.Observable
import timber.log.Timber
import uk.co.quarator.chrysalis.abl.rubikdomain.RubikBaseResponse
import uk.co.quarator.chrysalis.ablinteractor.repository.LocalRepository
import uk.co.quarator.chrysalis.ablinteractor.repository.RemoteRepository

class ABLInteractor(
    private val remoteRepository: RemoteRepository,
    private val localRepository: LocalRepository,
    private val ablConfigUseCase: ABLConfigUseCase
) : FetchRubikContentUseCase {
    override fun fetchContentItems(
        url: String,
        failOnUnrecognisedOrInvalidItems: Boolean
    ): Observable<RubikBaseResponse> {
        // Both repositories get the same flag; the local call is made whenever this lambda runs
        // but only subscribed after a remote error, and config errors pass through unlogged.
        return ablConfigUseCase.fetchAblConfig(url)
            .flatMap { ablConfig ->
                remoteRepository
                    .fetchRubikModels(
                        url,
                        ablConfig.content.fetchOptions,
                        failOnUnrecognisedOrInvalidItems
                    )
                    .doOnError { e -> Timber.e(e, "remoteRepository error") }
                    .onErrorResumeNext(localRepository.fetchRubikModels(url, failOnUnrecognisedOrInvalidItems))
                    .doOnError { e -> Timber.e(e, "localRepository error") }
            }
    }
}
