/*
 * Streams the read records of the currently signed-in user from the repository.
 */
package uk.co.quarator.chrysalis.readstate.domain

import io.reactivex.Observable

import uk.co.quarator.signin.SignInProvider

internal class GetReadContentUseCaseImpl(
    private val readContentRoomRepository: ReadContentRepository,
    private val signInProvider: SignInProvider
) : GetCurrentUserReadContentUseCase {

    override fun observeReadContents(): Observable<List<ReadContent>> {
        // Without a signed-in user the id falls back to empty, so the query runs under that key
        // instead of failing.
        val userId = signInProvider.getSignedInUser()?.hashedUserId.orEmpty()
        return readContentRoomRepository.observeAll(userId)
    }
}
