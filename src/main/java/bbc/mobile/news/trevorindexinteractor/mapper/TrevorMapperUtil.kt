package bbc.mobile.news.trevorindexinteractor.mapper

import bbc.mobile.news.trevorindexinteractor.layoutfile.LayoutItem
import bbc.mobile.news.trevorindexinteractor.model.Content
import bbc.mobile.news.trevorindexinteractor.model.IndexConfig
import bbc.mobile.news.trevorindexinteractor.model.Relation
import bbc.mobile.news.trevorindexinteractor.util.isFormatLive
import bbc.mobile.news.trevorindexinteractor.util.isPromoAsset
import bbc.mobile.news.trevorindexinteractor.util.mediaType
import java.util.Date
import uk.co.quarator.rubik.indexinteractor.model.Analytics
import uk.co.quarator.rubik.indexinteractor.model.BadgeContent
import uk.co.quarator.rubik.indexinteractor.model.ImageSource
import uk.co.quarator.rubik.indexinteractor.model.IndexData
import uk.co.quarator.rubik.indexinteractor.model.Link
import uk.co.quarator.rubik.indexinteractor.model.Media
import uk.co.quarator.rubik.indexinteractor.model.MediaSource
import uk.co.quarator.rubik.indexinteractor.model.Topic

object TrevorMapperUtil {

    fun buildCopyright(year: Long) = IndexData.Copyright(year)

    fun buildCarousel(
        relationWrappers: List<LayoutItem.RelationWrapper>,
        policyConfig: IndexConfig,
        style: IndexData.Style,
        language: String,
        liveCaption: String
    ): IndexData.Carousel {
        // Wrapping each story in a one-element list and flattening gives exactly one story per
        // wrapper, in input order; an empty list yields a carousel with no stories.
        val stories = relationWrappers.flatMap {
            listOf(
                buildCarouselStory(
                    relationWrapper = it,
                    policyConfig = policyConfig,
                    style = style,
                    language = language,
                    liveCaption = liveCaption
                )
            )
        }
        return IndexData.Carousel(stories)
    }

    fun buildCarouselStory(
        relationWrapper: LayoutItem.RelationWrapper,
        policyConfig: IndexConfig,
        style: IndexData.Style,
        language: String,
        liveCaption: String
    ): IndexData.Story {
        val content = relationWrapper.relation.content

        // Carousel stories drop the date only for promo assets, whereas buildStory also drops it
        // for live-format content.
        val date = if (content.isPromoAsset()) {
            null
        } else {
            Date(content.lastUpdated)
        }

        // The content's own language wins, and the caller's language is only a fallback when the
        // content has none.
        val storyLanguage = content.language ?: language

        // Carousel links always use CAROUSEL_ARTICLE and skip resolveDestination, so live or media
        // content in a carousel is not rerouted.
        return IndexData.Story(
            style = style,
            languageCode = storyLanguage,
            text = content.shortName ?: content.name,
            subText = content.summary,
            updated = date,
            link = buildLink(
                content = content,
                destination = Link.Destination.CAROUSEL_ARTICLE
            ),
            topic = if (shouldIncludeTopic(style)) buildTopic(content, policyConfig) else null,
            image = buildImageSource(content = content, config = policyConfig),
            media = buildMedia(content = content),
            badgeContent = buildBadges(
                content = content, style = style,
                liveCaption = liveCaption, relationWrapper = relationWrapper
            )
        )
    }

    fun buildLink(content: Content, destination: Link.Destination): Link {
        // For these three destinations the share URL is the link id when present, falling back to
        // the content id when shareUrl is null; every other destination uses the content id.
        val id =
            if (
                destination == Link.Destination.LIVE ||
                destination == Link.Destination.LINKPROMO ||
                destination == Link.Destination.INTERACTIVE) {
                content.shareUrl ?: content.id
            } else {
                content.id
            }

        return Link(
            id = id,
            shareUrl = content.shareUrl,
            destination = destination,
            analytics = buildAnalytics(content = content)
        )
    }

    /**
     * A null sectionId gives a header with no link; otherwise the link targets INDEX with no share
     * URL and no analytics.
     */
    fun buildSectionHeader(title: String, sectionId: String?): IndexData.SectionHeader {
        return IndexData.SectionHeader(
            title = title,
            link = sectionId?.let {
                Link(
                    id = it,
                    shareUrl = null,
                    destination = Link.Destination.INDEX,
                    analytics = null
                )
            }
        )
    }

    fun buildStory(
        relationWrapper: LayoutItem.RelationWrapper,
        config: IndexConfig,
        style: IndexData.Style,
        language: String,
        liveCaption: String
    ): IndexData.Story {
        val content = relationWrapper.relation.content

        // Promo assets and live-format content get no updated date, so only regular items show a
        // timestamp.
        val date = if (content.isPromoAsset() || content.isFormatLive()) {
            null
        } else {
            Date(content.lastUpdated)
        }

        val storyLanguage = content.language ?: language

        return IndexData.Story(
            style = style,
            languageCode = storyLanguage,
            text = content.shortName ?: content.name,
            subText = content.summary,
            updated = date,

            link = buildLink(
                content = content,
                destination = resolveDestination(
                    config,
                    baseDestination = Link.Destination.ARTICLE,
                    content = content
                )
            ),
            topic = if (shouldIncludeTopic(style)) buildTopic(content, config) else null,
            image = buildImageSource(content, config),
            media = buildMedia(content),
            badgeContent = buildBadges(
                content = content,
                style = style,
                relationWrapper = relationWrapper,
                liveCaption = liveCaption
            )
        )
    }

    fun buildVideoPackage(
        relationWrappers: List<LayoutItem.RelationWrapper>,
        config: IndexConfig,
        language: String
    ): IndexData.VideoPackage? {
        // An empty list returns null before the config is read, and a config without a video
        // package id also gives null.
        if (relationWrappers.isEmpty()) {
            return null
        }
        return config.videoPackage?.id?.let { id ->
            IndexData.VideoPackage(
                link = Link(
                    id = id,
                    destination = Link.Destination.PORTRAIT_VIDEO
                ),
                stories = relationWrappers.flatMap { listOf(buildVideoPortraitStory(it, config)) },
                updated = relationWrappers
                    .maxByOrNull { elem ->
                        elem.relation.content.lastUpdated
                    }?.relation?.content?.lastUpdated?.let {
                        Date(it)
                    },
                languageCode = language,
                supportedWidths = config.image.supportedImageWidths
            )
        }
    }

    fun buildVideoPortraitStory(
        relationWrapper: LayoutItem.RelationWrapper,
        config: IndexConfig
    ): IndexData.VideoPortraitStory {
        val content = relationWrapper.relation.content
        // The id of the first image relation's content becomes the media source's holder image, or
        // null when there is none.
        val image = content.relations.firstOrNull { isImageType(it.primaryType) }?.content

        return IndexData.VideoPortraitStory(
            id = content.id,
            url = content.shareUrl.orEmpty(),
            title = content.shortName ?: content.name,
            summary = content.summary,
            section = buildTopic(content, config)?.name,
            imageSource = buildImageSource(content, config),
            mediaSource = buildMediaSource(content, image?.id),
            episodePid = content.externalId
        )
    }

    fun buildImageSource(content: Content, config: IndexConfig): ImageSource? {
        return findImageContent(content)
            ?.let { imageContent ->
                ImageSource(
                    url =
                    if (content.site == "/verticals" && imageContent.href != null) {
                        buildImageUrl(imageContent.id, imageContent.href)
                    } else {
                        config.image.url + imageContent.id
                    },
                    requiresWidth = true,
                    aspectRatio = null,
                    width = imageContent.width,
                    height = imageContent.height,
                    supportedWidths = config.image.supportedImageWidths
                )
            }
    }

    /**
     * Only the first video relation is considered, and if it has no externalId the result is null
     * even when later video relations exist.
     */
    private fun buildMediaSource(content: Content, id: String?): MediaSource? {
        return content
            .relations
            .firstOrNull { it.primaryType == "bbc.mobile.news.video" }
            ?.content
            ?.let { mediaContent ->
                mediaContent
                    .externalId
                    ?.let {
                        MediaSource(
                            id = it,
                            duration = mediaContent.duration,
                            aspectRatio = mediaContent.aspect_ratio,
                            imageUrl = mediaContent.iChefUrl,
                            holderImage = id
                        )
                    }
            }
    }

    /**
     * Only video-format content yields Media, using the first video relation's duration converted
     * to Long; any other format, or a missing duration, gives null.
     */
    private fun buildMedia(content: Content) =
        if (content.format == "bbc.mobile.news.format.video") {
            content
                .relations
                .firstOrNull { isVideoType(it.primaryType) }
                ?.content
                ?.duration
                ?.let { Media(Media.Type.VIDEO, it.toLong()) }
        } else {
            null
        }

    /**
     * The topic link is resolved from an INDEX base, so a live, promo or passport-matched
     * collection links as LIVE.
     */
    private fun buildTopic(content: Content, config: IndexConfig): Topic? =
        content.relations
            .firstOrNull { isCollectionType(it.primaryType) }
            ?.let {
                Topic(
                    name = it.content.name,
                    link = buildLink(
                        content = it.content,
                        destination =
                        resolveDestination(
                            config,
                            baseDestination = Link.Destination.INDEX,
                            content = it.content
                        )
                    )
                )
            }

    private fun buildBadges(
        content: Content,
        relationWrapper: LayoutItem.RelationWrapper,
        style: IndexData.Style,
        liveCaption: String
    ): ArrayList<BadgeContent>? {
        // A capacity of 1 is just the starting size; the list can hold up to three badges, always
        // in the order live, gallery, numeric.
        val badges = ArrayList<BadgeContent>(1)
        if (content.format == "bbc.mobile.news.format.liveevent") {
            badges.add(BadgeContent(BadgeContent.Type.TEXTUAL, BadgeContent.Style.LIVE, liveCaption))
        }
        if (style == IndexData.Style.IMAGE_LED_PROMO_CARD) {
            findHomeSectionRelation(content)?.let {
                badges.add(BadgeContent(BadgeContent.Type.TEXTUAL, BadgeContent.Style.GALLERY, it.content.name))
            }
        }
        // Comparing with true treats a null ordered flag as unordered. groupIndex is zero-based
        // and shown one-based, so groupIndex 0 displays "1".
        if (relationWrapper.ordered == true) {
            badges.add(
                BadgeContent(
                    BadgeContent.Type.NUMERIC,
                    BadgeContent.Style.BOXED,
                    (relationWrapper.groupIndex + 1).toString()
                )
            )
        }
        // Returning null instead of an empty list signals that the story has no badges at all.
        return if (badges.isEmpty()) null else badges
    }

    // Cuts any size segment off the href and appends a width template followed by the image id
    private fun buildImageUrl(id: String, href: String?): String {
        // The href is cut at the first size marker and the prefix kept. For example,
        // "a/b/width/640/c" becomes "a/b", giving "a/b/width/{width}/ID"; an href with no marker
        // is kept whole.
        val base = href?.split(Regex("(/width)|(/height)|(/original)"))?.first()
        return "$base/width/{width}/$id"
    }

    private fun findImageContent(content: Content): Content? {
        return content.relations
            .firstOrNull { isImageType(it.primaryType) }
            ?.content
    }

    private fun resolveDestination(
        config: IndexConfig,
        baseDestination: Link.Destination,
        content: Content
    ): Link.Destination {
        // Live format, a passport category listed in the config, or a promo asset each force LIVE
        // before any media checks run.
        return if (!content.isFormatLive() && !hasConfiguredPassportCategory(config, content) && !content.isPromoAsset()) {
            when {
                // The checks run in order, so a media article wins over the textual-video and
                // grid-gallery types.
                isMediaArticle(content) -> Link.Destination.MEDIA_ARTICLE
                content.mediaType() == Media.Type.VIDEO_TEXTUAL -> Link.Destination.MEDIA_TEXTUAL_ARTICLE
                content.mediaType() == Media.Type.GRID_GALLERY -> Link.Destination.GRID_GALLERY
                else -> baseDestination
            }
        } else {
            Link.Destination.LIVE
        }
    }

    // Video or audio content with a related video of positive duration
    private fun isMediaArticle(content: Content): Boolean =
        content.relations
            .firstOrNull { isVideoType(it.primaryType) }
            ?.content
            ?.duration
            ?.toLong()
            ?.let { duration ->
                (content.mediaType() == Media.Type.VIDEO || content.mediaType() == Media.Type.AUDIO) && duration > 0L
            } ?: false

    private fun hasConfiguredPassportCategory(config: IndexConfig, content: Content): Boolean {
        // Without a passport the result is false, and an empty configured category list also gives
        // false; one exact string match is enough to return true.
        if (content.passport != null) {
            for (categoryName in config.passportCategory) {
                if (categoryName == content.passport.category?.categoryName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Analytics are built entirely by TrevorAnalyticsUtil from the content's analytics field, and
     * the result may be null.
     */
    private fun buildAnalytics(content: Content): Analytics? =
        TrevorAnalyticsUtil.buildAnalytics(content.analytics)

    /**
     * This relation is matched on secondaryType, unlike the image, video and collection lookups,
     * which match primaryType.
     */
    private fun findHomeSectionRelation(content: Content): Relation? =
        content.relations.firstOrNull { it.secondaryType == "bbc.mobile.news.home_section" }

    private fun isCollectionType(type: String?) = "bbc.mobile.news.collection" == type

    private fun isImageType(type: String?) = "bbc.mobile.news.image" == type

    private fun isVideoType(type: String?) = "bbc.mobile.news.video" == type

    /**
     * Only IMAGE_LED_PROMO_CARD drops the topic; that style instead gets a gallery badge named
     * after the home-section relation.
     */
    private fun shouldIncludeTopic(style: IndexData.Style) = style != IndexData.Style.IMAGE_LED_PROMO_CARD
}
