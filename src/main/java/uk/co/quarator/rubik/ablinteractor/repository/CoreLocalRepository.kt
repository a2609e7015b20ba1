/*
 * Serves LocalRepository fetches from an injected asset Repository, turning each emitted model
 * ContentResponse into the use-case ContentResponse.
 */
package uk.co.quarator.rubik.ablinteractor.repository

import io.reactivex.Observable
import javax.inject.Inject
import uk.co.quarator.colca.NoOptions
import uk.co.quarator.colca.Repository
import uk.co.quarator.rubik.abl.mapping.toEntity
import uk.co.quarator.rubik.abl.model.ContentResponse
import uk.co.quarator.rubik.content.usecase.ContentResponse as EntityResponse

class CoreLocalRepository @Inject constructor(private val assetRepository: Repository<String, NoOptions, ContentResponse>) : LocalRepository {

    override fun fetch(id: String): Observable<EntityResponse> {
        // The local source takes no fetch options, so a fresh NoOptions is passed on every call.
        return assetRepository.fetch(id, NoOptions())
                .map { it.toEntity() }
    }
}
