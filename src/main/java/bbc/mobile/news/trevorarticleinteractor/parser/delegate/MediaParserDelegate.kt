/*
 * Turns a video or audio element of an article into a media item. A source is either a document
 * node, whose name and id attribute are read, or a Video or Audio entry that carries its own id.
 * parse uses the name to choose a relation type, finds the relation whose content id matches, and
 * builds an ArticleData.Media from three parts: the playable source, a poster image, and metadata
 * that also holds the share URL and advertising flag given at construction. A missing piece
 * anywhere on that path, or any exception, gives null instead of a media item.
 */
package bbc.mobile.news.trevorarticleinteractor.parser.delegate

import bbc.mobile.news.trevorarticleinteractor.model.ArticleConfig
import bbc.mobile.news.trevorarticleinteractor.model.Relation
import bbc.mobile.news.trevorarticleinteractor.parser.NodeSource
import bbc.mobile.news.trevorarticleinteractor.parser.ParserDelegate
import bbc.mobile.news.trevorarticleinteractor.parser.attributeWithName
import java.util.Date
import uk.co.quarator.rubik.articleinteractor.model.ArticleData
import uk.co.quarator.rubik.articleinteractor.model.ImageSource
import uk.co.quarator.rubik.articleinteractor.model.MediaMetadata
import uk.co.quarator.rubik.articleinteractor.model.MediaSource

/**
 * shareUrl and allowAdvertising are copied unchanged into the metadata of every item; config
 * supplies the image widths and the image base URL.
 */
internal class MediaParserDelegate(private val config: ArticleConfig, val shareUrl: String?, val allowAdvertising: Boolean) : ParserDelegate {

    /**
     * Gives null when a node has no id attribute, and parse then gives null as well.
     */
    private fun extractId(source: NodeSource) = when (source) {
        is NodeSource.NodeHolder -> source.payload.attributeWithName(MediaParserDelegate.ID)
        is NodeSource.Video -> source.id
        is NodeSource.Audio -> source.id
    }

    /**
     * For Video and Audio entries the name is fixed, so the branch parse takes depends only on the
     * kind of entry.
     */
    private fun extractNodeName(source: NodeSource) = when (source) {
        is NodeSource.NodeHolder -> source.payload.nodeName
        is NodeSource.Video -> MediaParserDelegate.VIDEO
        is NodeSource.Audio -> MediaParserDelegate.AUDIO
    }

    // Prefers the iChef URL, then a bundled poster image, then the regular poster image
    private fun buildImageSource(relation: Relation): ImageSource? {
        val imageSourceFromIChef = relation.content.iChefUrl?.run { ImageSource(this, true, supportedWidths = config.image.supportedImageWidths) }
        val imageSourceFromInternalStorage = findPosterImageRelation(relation)?.run {
            val imageId = this.content?.id
            // A poster id counts as bundled only if it contains the asset base URL; otherwise this
            // step gives null and the next fallback is used.
            if (imageId?.contains(MediaParserDelegate.INTERNAL_BASE_URL) == true)
                ImageSource(imageId, true, supportedWidths = config.image.supportedImageWidths)
            else null
        }
        val imageSourceFromEsPoster = findPosterImageRelation(relation)?.run {
            // Puts the image base URL in front of the poster id and computes an aspect ratio from
            // the poster's width and height.
            this.content?.source(config)
        }

        return imageSourceFromIChef ?: imageSourceFromInternalStorage ?: imageSourceFromEsPoster
    }

    /**
     * lastUpdated is passed to Date, which reads it as milliseconds since the epoch.
     */
    private fun buildMetadata(relation: Relation) = MediaMetadata(
            title = relation.content.name,
            summary = relation.content.summary,
            caption = relation.content.caption,
            timestamp = Date(relation.content.lastUpdated),
            guidanceMessage = relation.content.guidance,
            shareUrl = shareUrl,
            allowAdvertising = allowAdvertising)

    private fun buildMediaSource(relation: Relation, type: MediaSource.Type): MediaSource {
        // canAutoPlay is true when guidance is null or empty and false for any guidance text;
        // episodePid is the content id with "/video/" removed, so "/video/abc" becomes "abc".
        return MediaSource(
                id = relation.content.externalId,
                type = type,
                duration = relation.content.duration,
                aspectRatio = relation.content.aspectRatio(),
                isLive = relation.content.isLive,
                canAutoPlay = relation.content.guidance?.isEmpty() ?: true,
                episodePid = relation.content.id.stripVideoPrefix())
    }

    /**
     * Returns the first relation whose primary type and content id both match, or null if none
     * does.
     */
    private fun findRelation(list: List<Relation>, id: String, primaryType: String) = list.find { it.primaryType == primaryType && it.content.id == id }

    override fun isForType(source: NodeSource) = when (source) {
        is NodeSource.NodeHolder -> source.nodeNameMatches(MediaParserDelegate.AUDIO, MediaParserDelegate.VIDEO)
        is NodeSource.Video -> true
        is NodeSource.Audio -> true
    }

    /**
     * Any exception raised while building the item is caught here and becomes null, so it does not
     * reach the caller.
     */
    override fun parse(source: NodeSource, relations: List<Relation>, cpsId: String): ArticleData? = try {
        when (extractNodeName(source)) {
            MediaParserDelegate.VIDEO -> extractId(source)?.let { findRelation(relations, it, "bbc.mobile.news.video") }?.let { buildArticleData(it, MediaSource.Type.VIDEO) }
            MediaParserDelegate.AUDIO -> extractId(source)?.let { findRelation(relations, it, "bbc.mobile.news.audio") }?.let { buildArticleData(it, MediaSource.Type.AUDIO) }
            else -> null
        }
    } catch (e: Exception) {
        null
    }

    /**
     * replace removes every occurrence of the prefix, not only a leading one.
     */
    private fun String.stripVideoPrefix() = replace(TREVOR_VIDEO_ID_PREFIX, "")

    /**
     * Searches only the relation's own nested relations and needs both the image primary type and
     * the poster placement secondary type to match.
     */
    private fun findPosterImageRelation(relation: Relation) = relation.content.relations.find { it.primaryType == "bbc.mobile.news.image" && it.secondaryType == "bbc.mobile.news.placement.poster" }

    private fun buildArticleData(relation: Relation, type: MediaSource.Type) =
            ArticleData.Media(
                    buildMediaSource(relation, type),
                    buildImageSource(relation),
                    buildMetadata(relation))

    private companion object {
        const val TREVOR_VIDEO_ID_PREFIX = "/video/"
        const val INTERNAL_BASE_URL = "file:///android_asset/"
        const val VIDEO = "video"
        const val ID = "id"
        const val AUDIO = "audio"
    }
}
