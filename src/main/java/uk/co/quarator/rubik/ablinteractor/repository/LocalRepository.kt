package uk.co.quarator.rubik.ablinteractor.repository

import io.reactivex.Observable
import uk.co.quarator.rubik.content.usecase.ContentResponse

/**
 * Fetches the content stored on the device under an id, mapped to the use-case entity.
 */
interface LocalRepository {
    fun fetch(id: String): Observable<ContentResponse>
}
