/*
 * Deletes read records older than a fixed 30-day window, measured back from the injected clock.
 */
package uk.co.quarator.chrysalis.readstate.domain

import io.reactivex.Completable

import java.util.concurrent.TimeUnit

import uk.co.quarator.rubik.rubiktime.CurrentTime

internal class CleanupOldReadContentUseCaseImpl(
    private val readContentRoomRepository: ReadContentRepository,
    private val currentTime: CurrentTime
) : CleanupOldReadContentUseCase {

    override fun cleanUp(): Completable {
        val time = currentTime.time()
        // The cutoff is now minus 2,592,000,000 ms; at time 3,000,000,000 it is 408,000,000.
        val timeStampToDelete = time - TimeUnit.DAYS.toMillis(30L)

        return readContentRoomRepository.deleteOlderThan(timeStampToDelete)
    }
}
