/*
 * Records that the signed-in user has read a content item, stamped with the injected clock's time,
 * by inserting it through the repository.
 */
package uk.co.quarator.chrysalis.readstate.domain

import io.reactivex.Completable

import java.util.Date

import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.signin.SignInProvider

internal class MarkContentReadUseCaseImpl(
    private val readContentRoomRepository: ReadContentRepository,
    private val currentTime: CurrentTime,
    private val signInProvider: SignInProvider
) : MarkContentReadUseCase {

    override fun markContentAsRead(contentId: String): Completable {
        // As in reading, no signed-in user gives an empty id, so the record is stored under that
        // key.
        val userId = signInProvider.getSignedInUser()?.hashedUserId.orEmpty()
        val readContent = ReadContent(
            userId = userId,
            contentId = contentId,
            readTimestamp = Date(currentTime.time())
        )

        return readContentRoomRepository.insert(
            readContent
        )
    }
}
