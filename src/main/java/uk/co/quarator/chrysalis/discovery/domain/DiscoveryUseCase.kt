/*
 * Passes a discovery Request straight to FetchContentUseCase and returns its observable of
 * responses unchanged, adding no logic of its own.
 */
package uk.co.quarator.chrysalis.discovery.domain

import io.reactivex.Observable
import uk.co.quarator.rubik.content.usecase.BaseResponse
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase
import uk.co.quarator.rubik.content.usecase.Request

class DiscoveryUseCase(
    private val fetchContentUseCase: FetchContentUseCase
) {

    fun fetchDiscoveryContent(request: Request): Observable<out BaseResponse> =

        fetchContentUseCase.fetchContentItems(request)

}
