/*
 * Loads a config for the request, asks the remote repository using that config's fetch options,
 * and falls back to the local repository's result if the remote stream errors.
 */
package uk.co.quarator.chrysalis.ablinteractor

import io.reactivex.Observable
import timber.log.Timber
import uk.co.quarator.chrysalis.ablinteractor.model.ABLResponseWrapper
import uk.co.quarator.chrysalis.ablinteractor.repository.LocalRepository
import uk.co.quarator.chrysalis.ablinteractor.repository.RemoteRepository

class ABLAppCoreInteractor(
    private val remoteRepository: RemoteRepository,
    private val localRepository: LocalRepository,
    private val ablConfigUseCase: ABLConfigUseCase
) : FetchAppCoreContentUseCase {
    override fun fetchContentItems(
        request: String,
        failOnUnrecognisedOrInvalidItems: Boolean
    ): Observable<ABLResponseWrapper> {
        // Config errors skip both logs and the fallback; the local Observable is built per config
        // but subscribed only after a remote error, so the second log sees local errors alone.
        return ablConfigUseCase.fetchAblConfig(request)
            .flatMap { ablConfig ->
                remoteRepository
                    .fetchAppCoreModels(
                        request,
                        ablConfig.content.fetchOptions,
                        failOnUnrecognisedOrInvalidItems
                    )
                    .doOnError { e -> Timber.e(e, "remoteRepository error") }
                    .onErrorResumeNext(localRepository.fetchAppCoreModels(request))
                    .doOnError { e -> Timber.e(e, "localRepository error") }
            }
    }
}
