package bbc.mobile.news.trevorindexinteractor

import bbc.mobile.news.trevorindexinteractor.model.IndexConfig
import io.reactivex.Observable

/**
 * The configuration an index is fetched with: its content and layout endpoints and local settings.
 */
interface IndexConfigUseCase {
    fun fetchIndexConfig(id: String): Observable<IndexConfig>
}
