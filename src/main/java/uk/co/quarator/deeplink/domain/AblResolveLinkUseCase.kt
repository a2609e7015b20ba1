/*
 * Resolves a deep link by passing its parameters to the remote repository and returning the
 * resolved link as an RxJava Single.
 */
package uk.co.quarator.deeplink.domain

import io.reactivex.Single
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkParams
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase
import uk.co.quarator.rubik.content.link.Link

class AblResolveLinkUseCase(private val remoteRepository: RemoteRepository) : ResolveLinkUseCase {

    override fun execute(params: ResolveLinkParams): Single<Link> {
        // The returned Single fails if the resolve stream completes without a link or emits more
        // than one.
        return remoteRepository.resolve(params).singleOrError()
    }
}
