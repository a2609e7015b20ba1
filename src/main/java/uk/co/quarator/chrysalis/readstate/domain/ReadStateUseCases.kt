package uk.co.quarator.chrysalis.readstate.domain

import io.reactivex.Completable
import io.reactivex.Observable

/** Removes read marks that are too old to matter. */
interface CleanupOldReadContentUseCase {
    fun cleanUp(): Completable
}

/** The read content of the user signed in now. */
interface GetCurrentUserReadContentUseCase {
    fun observeReadContents(): Observable<List<ReadContent>>
}
