package bbc.mobile.news.trevorarticleinteractor.mapper

import bbc.mobile.news.trevorarticleinteractor.model.ArticleConfig
import bbc.mobile.news.trevorarticleinteractor.model.Relation
import bbc.mobile.news.trevorarticleinteractor.model.RelationContent
import bbc.mobile.news.trevorarticleinteractor.model.TrevorArticleResponse
import bbc.mobile.news.trevorarticleinteractor.parser.delegate.source
import bbc.mobile.news.trevorarticleinteractor.util.isFormatLive
import bbc.mobile.news.trevorarticleinteractor.util.isOfType
import bbc.mobile.news.trevorarticleinteractor.util.mediaType
import uk.co.quarator.rubik.articleinteractor.model.ArticleData
import uk.co.quarator.rubik.articleinteractor.model.BadgeContent
import uk.co.quarator.rubik.articleinteractor.model.Byline
import uk.co.quarator.rubik.articleinteractor.model.ImageSource
import uk.co.quarator.rubik.articleinteractor.model.Link
import uk.co.quarator.rubik.articleinteractor.model.MediaSource
import uk.co.quarator.rubik.articleinteractor.model.Metadata
import uk.co.quarator.rubik.articleinteractor.model.Topic

object TrevorMapperUtil {

    /**
     * The topic comes from the home-section collection relation; when the response has none, the
     * headline carries a null topic.
     */
    fun buildHeadline(config: ArticleConfig, articleResponse: TrevorArticleResponse): ArticleData.Headline {
        val homeRelation = getHomeRelation(articleResponse.relations)

        return ArticleData.Headline(
                headline = articleResponse.name,
                lastUpdated = articleResponse.lastUpdated,
                topic = buildTopic(config, homeRelation?.content),
                byline = findByline(articleResponse),
                language = articleResponse.language
        )
    }

    fun buildLink(content: RelationContent, destination: Link.Destination): Link {
        // Web links address the content by its share URL and fall back to the content id when
        // there is none, while every other destination uses the id. articleId is always null here,
        // unlike the gallery links built by the photo gallery mapper.
        return Link(
                id = if (destination == Link.Destination.WEB) content.shareUrl ?: content.id else content.id,
                destination = destination,
                shareUrl = content.shareUrl,
                articleId = null,
                metadata = buildContentMetadata(content)
        )
    }

    fun buildMetadata(articleResponse: TrevorArticleResponse): Metadata {
        return Metadata(
                id = articleResponse.id,
                name = articleResponse.name,
                type = articleResponse.type,
                shareUrl = articleResponse.shareUrl,
                analytics = TrevorAnalyticsUtil.buildAnalytics(articleResponse.analytics),
                allowAdvertising = articleResponse.allowAdvertising
        )
    }

    /**
     * A related story opens an article by default, but getLinkDestination may send it to web or
     * media screens instead. Its badge list is non-null only for live content.
     */
    fun buildRelatedStory(config: ArticleConfig,
                          relationContent: RelationContent,
                          topicRelationContent: RelationContent?
    ): ArticleData.RelatedStory {
        return ArticleData.RelatedStory(
                text = relationContent.shortName,
                subText = relationContent.name,
                updated = relationContent.lastUpdated,
                link = buildLink(relationContent, getLinkDestination(config, Link.Destination.ARTICLE, relationContent)),
                topic = buildTopic(config, topicRelationContent),
                imageSource = findImageSource(config, relationContent.relations),
                media = buildMediaSource(relationContent),
                badgeContent = buildLiveBadges(relationContent),
                language = relationContent.language
        )
    }

    /**
     * Returns the first relation to a collection typed as a home section, or null when the list
     * has no such relation.
     */
    fun getHomeRelation(relations: List<Relation>): Relation? {
        return relations.firstOrNull { it.primaryType == "bbc.mobile.news.collection" && it.secondaryType == "bbc.mobile.news.home_section" }
    }

    fun getLinkDestination(config: ArticleConfig, default: Link.Destination, content: RelationContent): Link.Destination {
        // Branch order matters: live format or a configured passport category is checked before
        // media type, so a live video gets WEB rather than MEDIA_ARTICLE. Video and audio share
        // MEDIA_ARTICLE, textual video gets MEDIA_TEXTUAL_ARTICLE, and anything else keeps the
        // caller's default (ARTICLE for related stories, INDEX for topics).
        return when {
            content.isFormatLive() || hasPassportCategory(config, content) -> Link.Destination.WEB
            content.mediaType() == MediaSource.Type.VIDEO || content.mediaType() == MediaSource.Type.AUDIO ->
                Link.Destination.MEDIA_ARTICLE
            content.mediaType() == MediaSource.Type.VIDEO_TEXTUAL ->
                Link.Destination.MEDIA_TEXTUAL_ARTICLE
            else -> default
        }
    }

    fun buildCopyright(articleResponse: TrevorArticleResponse): ArticleData.Copyright {
        return ArticleData.Copyright(articleResponse.lastUpdated)
    }

    /**
     * An image counts as a hero item when it has no link or links into a gallery, so images
     * carrying an external link are excluded.
     */
    fun isHeroItem(image: ArticleData.Image): Boolean {
        return image.link == null || image.link?.destination == Link.Destination.GALLERY
    }

    private fun buildLiveBadges(content: RelationContent): List<BadgeContent>? {
        return if (content.isFormatLive()) {
            // Live content gets a single textual live badge; other content gets null rather than
            // an empty list.
            listOf(BadgeContent(BadgeContent.Type.TEXTUAL, BadgeContent.Style.LIVE, "LIVE"))
        } else {
            null
        }
    }

    /**
     * Byline-typed relations take precedence: if any exist, the first one is used with its title
     * and person relations are ignored.
     */
    private fun findByline(response: TrevorArticleResponse): Byline? {
        // find these sorts of Relations:
        // { "primaryType": "bbc.mobile.news.byline",  "secondaryType": "bbc.mobile.news.byline" }
        // { "primaryType": "bbc.mobile.news.person",  "secondaryType": "bbc.mobile.news.byline" }
        // then get the content fields to turn them into a Byline
        val bylineRelations = response.relations
                .filter { it.secondaryType == "bbc.mobile.news.byline" }

        // target the "primaryType": "bbc.mobile.news.byline" items
        val bylineList = bylineRelations
                .filter { it.primaryType == "bbc.mobile.news.byline" }
        if (bylineList.isNotEmpty()) {
            return buildBylineFromTitle(bylineList)
        }

        // target the "primaryType": "bbc.mobile.news.person" items
        val personList = bylineRelations
                .filter { it.primaryType == "bbc.mobile.news.person" }
        // A person byline is built only when exactly one person relation exists, so several people
        // give no byline, just as none do.
        if (personList.isNotEmpty() && personList.size == 1) {
            return buildPersonByline(personList)
        }

        return null
    }

    /**
     * Builds the byline from the first relation only, using the content title as the third field;
     * the person variant uses the content function there instead.
     */
    private fun buildBylineFromTitle(bylineList: List<Relation>): Byline? {
        return when {
            bylineList.isNotEmpty() -> Byline(
                    bylineList.first().content.name,
                    bylineList.first().content.thumbnailUrl,
                    bylineList.first().content.title
            )
            else -> null
        }
    }

    private fun buildPersonByline(personList: List<Relation>): Byline? {
        return when {
            personList.isNotEmpty() -> Byline(
                    personList.first().content.name,
                    personList.first().content.thumbnailUrl,
                    personList.first().content.function
            )
            else -> null
        }
    }

    private fun buildMediaSource(content: RelationContent): MediaSource? {
        // Returns null when the content has no media type, or when none of its own relations
        // matches that type. The id and duration come from the matched relation's content, not
        // from the outer content.
        val type = content.mediaType() ?: return null
        val secondaryContent = content.relations.firstOrNull { it.isOfType(type) }?.content ?: return null
        return MediaSource(secondaryContent.id, type, secondaryContent.duration)
    }

    private fun buildContentMetadata(content: RelationContent): Metadata {
        return Metadata(
                content.id,
                content.type,
                content.name,
                shareUrl = content.shareUrl,
                analytics = TrevorAnalyticsUtil.buildAnalytics(content.analytics),
                allowAdvertising = content.allowAdvertising
        )
    }

    private fun findImageSource(config: ArticleConfig, relations: List<Relation>): ImageSource? {
        // The first choice is an index-placement image directly on the item, built from the
        // configured base URL plus the image id, with no aspect ratio.
        val image = relations.firstOrNull { it.primaryType == "bbc.mobile.news.image" && it.secondaryType == "bbc.mobile.news.placement.index" }
        if (image != null) {
            return ImageSource(config.image.url + image.content.id, true, null, image.content.width, image.content.height, config.image.supportedImageWidths)
        }

        // Otherwise each relation's nested relations are searched in order for a poster image, and
        // the first one found is returned. With neither kind of image, the result is null.
        relations.forEach {
            val poster = it.content.relations.firstOrNull { it.primaryType == "bbc.mobile.news.image" && it.secondaryType == "bbc.mobile.news.placement.poster" }
            if (poster != null) {
                return poster.content.source(config)
            }
        }
        return null
    }

    /**
     * Both lookups return the content of the first primary-placement relation of their media kind,
     * or null when there is none.
     */
    fun primaryVideo(articleResponse: TrevorArticleResponse): RelationContent? =
            articleResponse.relations
                    .firstOrNull { it.primaryType == "bbc.mobile.news.video" && it.secondaryType == "bbc.mobile.news.placement.primary" }
                    ?.content

    fun primaryAudio(articleResponse: TrevorArticleResponse): RelationContent? =
            articleResponse.relations
                    .firstOrNull { it.primaryType == "bbc.mobile.news.audio" && it.secondaryType == "bbc.mobile.news.placement.primary" }
                    ?.content

    /**
     * Topic links default to INDEX, and they are subject to the same live, passport and media
     * overrides as related stories.
     */
    private fun buildTopic(config: ArticleConfig, relationContent: RelationContent?): Topic? =
            relationContent?.let { Topic(it.name, buildLink(it, getLinkDestination(config, Link.Destination.INDEX, it))) }

    /**
     * Content without a passport never matches; otherwise its category name must equal one of the
     * configured passport categories.
     */
    private fun hasPassportCategory(config: ArticleConfig, content: RelationContent): Boolean {
        return (content.passport != null)
                && config.passportCategory.any { it == content.passport.category?.categoryName }
    }
}
