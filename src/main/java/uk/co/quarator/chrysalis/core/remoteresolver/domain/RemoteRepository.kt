package uk.co.quarator.chrysalis.core.remoteresolver.domain

import io.reactivex.Observable
import uk.co.quarator.rubik.content.link.Link

/**
 * Resolves a link through the remote resolver endpoint.
 */
interface RemoteRepository {
    fun resolve(params: ResolveLinkParams): Observable<Link>
}
