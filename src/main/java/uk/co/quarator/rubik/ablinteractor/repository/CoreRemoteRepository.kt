/*
 * Serves RemoteRepository fetches from an injected network Repository, forwarding the caller's
 * FetchOptions and emitting use-case ContentResponse values.
 */
package uk.co.quarator.rubik.ablinteractor.repository

import io.reactivex.Observable
import javax.inject.Inject
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.rubik.abl.mapping.toEntity
import uk.co.quarator.rubik.abl.model.ContentResponse
import uk.co.quarator.rubik.ablinteractor.toCompactModeResponse
import uk.co.quarator.rubik.content.usecase.ContentResponse as EntityResponse

class CoreRemoteRepository @Inject constructor(private val networkRepository: Repository<String, FetchOptions, ContentResponse>) : RemoteRepository {

    override fun fetch(id: String, options: FetchOptions, isCompactMode: Boolean): Observable<EntityResponse> {
        // Compact-mode conversion runs on the model response before toEntity, so the entity is
        // built from the converted model; when isCompactMode is false the response passes through
        // unchanged.
        return networkRepository.fetch(id, options)
                .map { if (isCompactMode) it.toCompactModeResponse() else it }
                .map { it.toEntity() }
    }
}
