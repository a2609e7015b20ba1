/*
 * Converts interactor video models into video wall items, one for one and in list order, filling
 * in defaults so that text fields are never null.
 */
package bbc.mobile.news.videowall.model

import bbc.mobile.news.videowall.SimpleVideoWallItem
import bbc.mobile.news.videowall.VideoWallItem
import bbc.mobile.news.videowallinteractor.model.VideoWallModel
import java.util.Date
import javax.inject.Inject

class VideoWallModelMapper @Inject constructor() {

    fun map(videos: List<VideoWallModel>): List<VideoWallItem> =
            videos.map {
                // A null summary or guidance message becomes an empty string. Date treats the
                // timestamp as epoch milliseconds, and every item gets a fixed 16:9 aspect ratio
                // of about 1.78.
                SimpleVideoWallItem.video(
                        it.id,
                        it.episodePid,
                        it.headline,
                        it.summary ?: "",
                        Date(it.timeStamp),
                        it.topic,
                        it.posterImageUrl,
                        it.guidanceMessage ?: "",
                        it.shareUrl,
                        16F / 9F
                )
            }
}
