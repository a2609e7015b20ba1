/*
 * Turns one video wall response into a list of video wall models. The response's own video comes
 * first, followed by one entry for each see-also relation whose content has the video format, in
 * relation order. Each entry is built from its own relations, using the first video, image and
 * collection relation found by primary type. Entries with no video relation, or with a live video,
 * are dropped, so the list can be empty.
 */
package bbc.mobile.news.trevorvideowallinteractor.model.mapper

import bbc.mobile.news.trevorvideowallinteractor.model.Relation
import bbc.mobile.news.trevorvideowallinteractor.model.VideoWallResponse
import bbc.mobile.news.videowallinteractor.model.VideoWallModel
import javax.inject.Inject

class VideoWallResponseMapper @Inject constructor() {

    fun map(response: VideoWallResponse): List<VideoWallModel> {
        return response.run {
            // A relation counts as a see-also video only with both the see-also secondary type and
            // the video format; a relation with just one of them is skipped.
            val seeAlso = response.relations.filter { isSeeAlsoVideo(it) }.map { it.content }
            val videos = mutableListOf(
                toVideoWallModel(name, summary, shareUrl, lastUpdated, relations)
            )
            videos.addAll(seeAlso.map {
                toVideoWallModel(
                    name = it.name,
                    summary = it.summary,
                    shareUrl = it.shareUrl,
                    lastUpdated = it.lastUpdated,
                    relations = it.relations
                )
            })
            // Null marks a dropped entry, so skipping the main video does not stop its see-alsos
            // from appearing.
            videos.filterNotNull()
        }
    }

    private fun toVideoWallModel(
        name: String,
        summary: String?,
        shareUrl: String?,
        lastUpdated: Long,
        relations: List<Relation>
    ): VideoWallModel? {
        val video = relations.findByPrimaryType(InternalTypes.Video)
        val image = relations.findByPrimaryType(InternalTypes.Image)
        val collection = relations.findByPrimaryType(InternalTypes.Collection)
        // A live video and a missing video both give null; removePrefix strips only a leading
        // "/video/" and leaves any other id unchanged.
        return if (video?.content?.isLive == true || video == null) null
        else VideoWallModel(
            id = video.content.externalId,
            episodePid = video.content.id.removePrefix("/video/"),
            headline = name,
            guidanceMessage = video.content.guidance,
            posterImageUrl = resolveUrl(video, image) ?: "",
            shareUrl = shareUrl ?: "",
            summary = summary,
            timeStamp = lastUpdated,
            topic = collection?.content?.name ?: ""
        )
    }

    // Prefers the video's iChef URL, then the image href, then the video's poster href
    private fun resolveUrl(video: Relation?, image: Relation?): String? {
        video?.content?.iChefUrl?.let { return it }
        image?.content?.href?.let { return it }
        // The poster is looked up by secondary type in the video's own relations; a poster with no
        // href falls through to null, which the caller turns into "".
        video?.content?.relations?.findBySecondaryType(InternalTypes.Poster)?.let {
            it.content.href?.let { url -> return url }
        }
        return null
    }

    private fun isSeeAlsoVideo(relation: Relation) =
        relation.secondaryType == InternalTypes.SeeAlso.type && relation.content.format == InternalFormat.Video.format

    private fun List<Relation>.findByPrimaryType(type: InternalTypes): Relation? =
        firstOrNull { it.primaryType == type.type }

    private fun List<Relation>.findBySecondaryType(type: InternalTypes): Relation? =
        firstOrNull { it.secondaryType == type.type }
}
