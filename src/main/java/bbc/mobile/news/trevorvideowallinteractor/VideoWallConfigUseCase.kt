package bbc.mobile.news.trevorvideowallinteractor

import bbc.mobile.news.trevorvideowallinteractor.model.VideoWallConfig
import io.reactivex.Observable

/**
 * The configuration a video wall is fetched with: the URL and fetch options for its id.
 */
interface VideoWallConfigUseCase {
    fun fetchVideoWallConfig(id: String): Observable<VideoWallConfig>
}
