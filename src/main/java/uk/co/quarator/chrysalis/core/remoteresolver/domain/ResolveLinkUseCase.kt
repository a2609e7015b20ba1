/*
 * Declares link resolution as a one-shot Single yielding the resolved Link.
 */
package uk.co.quarator.chrysalis.core.remoteresolver.domain

import io.reactivex.Single
import uk.co.quarator.rubik.content.link.Link

interface ResolveLinkUseCase {
    fun execute(params: ResolveLinkParams): Single<Link>
}
