package bbc.mobile.news.trevorarticleinteractor.mapper

import bbc.mobile.news.trevorarticleinteractor.mapper.TrevorMapperUtil.buildCopyright
import bbc.mobile.news.trevorarticleinteractor.mapper.TrevorMapperUtil.buildHeadline
import bbc.mobile.news.trevorarticleinteractor.mapper.TrevorMapperUtil.buildLink
import bbc.mobile.news.trevorarticleinteractor.mapper.TrevorMapperUtil.buildMetadata
import bbc.mobile.news.trevorarticleinteractor.mapper.TrevorMapperUtil.buildRelatedStory
import bbc.mobile.news.trevorarticleinteractor.mapper.TrevorMapperUtil.getHomeRelation
import bbc.mobile.news.trevorarticleinteractor.mapper.TrevorMapperUtil.getLinkDestination
import bbc.mobile.news.trevorarticleinteractor.mapper.TrevorMapperUtil.isHeroItem
import bbc.mobile.news.trevorarticleinteractor.mapper.TrevorMapperUtil.primaryAudio
import bbc.mobile.news.trevorarticleinteractor.mapper.TrevorMapperUtil.primaryVideo
import bbc.mobile.news.trevorarticleinteractor.model.ArticleConfig
import bbc.mobile.news.trevorarticleinteractor.model.TrevorArticleResponse
import bbc.mobile.news.trevorarticleinteractor.parser.NodeSource
import bbc.mobile.news.trevorarticleinteractor.parser.ParserFactory
import timber.log.Timber
import uk.co.quarator.rubik.articleinteractor.model.ArticleData
import uk.co.quarator.rubik.articleinteractor.model.ArticleGalleryResponse
import uk.co.quarator.rubik.articleinteractor.model.ArticleResponse
import uk.co.quarator.rubik.articleinteractor.model.Link

object TrevorArticleMapper {

    /**
     * Generates article gallery response containing a list of images available
     * in all the photo sections within this article body.
     */
    fun mapArticleGalleryResponse(
        imageId: String?,
        articleResponse: TrevorArticleResponse,
        policyConfig: ArticleConfig
    ): ArticleGalleryResponse {
        try {
            // Photogallery-format articles read their images from the relations; every other
            // format parses its primary media and body with the image data source. In both cases
            // distinct() removes entries that are equal.
            val articleData = when {
                articleResponse.format == "bbc.mobile.news.format.photogallery" -> {
                    TrevorPhotoGalleryMapper.mapPhotoGallery(
                        policyConfig,
                        articleResponse.relations,
                        articleResponse.id
                    ).distinct()
                }
                else -> {
                    val sources = articleResponse.primaryNodeSources()
                        .plus(ParserFactory.nodeSource().nodeSources(articleResponse.body))

                    ParserFactory.articleDataImageSource(policyConfig)
                        .articleDataList(sources, articleResponse.relations, articleResponse.id)
                        .distinct()
                }
            }

            // Only images whose link targets the GALLERY destination are kept, and filterImages
            // then drops small and divider images.
            val imageGallery = articleData
                .filterIsInstance<ArticleData.Image>()
                .filter { imageData ->
                    imageData.link?.destination == Link.Destination.GALLERY
                }.let { galleryImageList ->
                    filterImages(galleryImageList)
                }

            // Gives -1 when no remaining image's link id equals imageId, and that -1 is passed
            // unchanged into ArticleGalleryResponse.
            val startingIndex = imageGallery.indexOfFirst { imageData ->
                imageData.link?.id == imageId
            }

            return ArticleGalleryResponse(imageGallery, startingIndex)
        } catch (exception: Exception) {
            // Rethrowing after logging means callers still receive the original failure.
            Timber.d(exception, "Error parsing article gallery")
            throw exception
        }
    }

    /**
     * Generates article response containing all article body (including associated relations)
     * and other information related to the whole article.
     */
    fun mapArticleResponse(
        articleResponse: TrevorArticleResponse,
        config: ArticleConfig
    ): ArticleResponse {
        try {
            // The steps run in this order so that insertHeadline sees the body's first item before
            // any trailing sections are added. The primary media source is listed ahead of the
            // body nodes.
            val articleDataList = articleResponse.primaryNodeSources()
                .plus(ParserFactory.nodeSource().nodeSources(articleResponse.body))
                .let { sources: List<NodeSource> ->
                    ParserFactory.articleDataSource(config,
                        articleResponse.shareUrl,
                        articleResponse.allowAdvertising
                    )
                        .articleDataList(sources, articleResponse.relations, articleResponse.id)
                }
                .let { articleDataList: List<ArticleData> ->
                    articleDataList.insertHeadline(articleResponse, config)
                }
                .let { articleDataList: List<ArticleData> ->
                    articleDataList + addRelatedStories(config, articleResponse)
                }
                .let { articleDataList: List<ArticleData> ->
                    articleDataList + addRelatedTopics(config, articleResponse)
                }
                .let { articleDataList: List<ArticleData> ->
                    articleDataList + addCopyright(articleResponse)
                }

            // Metadata is built from the whole response, independently of the mapped body list.
            return ArticleResponse(articleDataList, buildMetadata(articleResponse))

        } catch (exception: Exception) {
            Timber.d(exception, "Error parsing article")
            throw exception
        }
    }

    // Drops images without a height or no taller than 10, and divider ("grey_line") images.
    private fun filterImages(list: List<ArticleData.Image>): List<ArticleData.Image> =
        list.filter { it.source.height?.let { height -> height.toInt() > 10 } ?: false }
            .filterNot { it.source.url.contains("grey_line") }

    /**
     * Related stories come from relations typed as item with the see-alsos group. Each story is
     * built from its own content and from the content of its home relation, which may be null.
     */
    internal fun addRelatedStories(
        policyConfig: ArticleConfig,
        articleResponse: TrevorArticleResponse
    ): List<ArticleData> {
        val relatedStories = articleResponse.relations
            .filter {
                it.primaryType == "bbc.mobile.news.item" && it.secondaryType == "bbc.mobile.news.group.see-alsos"
            }.map {
                buildRelatedStory(policyConfig,
                    it.content,
                    getHomeRelation(it.content.relations)?.content
                )
            }

        // The divider and RELATED_STORY title are added only when there is at least one story, so
        // an article without see-alsos gains nothing here.
        return if (relatedStories.isNotEmpty()) {
            listOf(
                ArticleData.SectionDivider,
                ArticleData.SectionTitle(ArticleData.SectionTitle.TitleType.RELATED_STORY)
            ) + relatedStories
        } else listOf()
    }

    /**
     * Related topics are the relations typed as collection with the topic secondary type, each
     * linked to the INDEX destination.
     */
    internal fun addRelatedTopics(
        policyConfig: ArticleConfig,
        articleResponse: TrevorArticleResponse
    ): List<ArticleData> {
        // The home relation, when present, is treated as the article's main topic.
        val articleTopic = getHomeRelation(articleResponse.relations)

        // Topics sharing the home topic's name are removed and the home relation is appended last,
        // so it appears exactly once, at the end. For example, topics [A, B, C] with home B give
        // [A, C, B]. The home relation is appended even if its types are not collection and topic.
        val topics = if (articleTopic != null) {
            articleResponse.relations.filter {
                it.primaryType == "bbc.mobile.news.collection" && it.secondaryType == "bbc.mobile.news.topic"
            }.filter { it.content.name != articleTopic.content.name }.plus(articleTopic)
        } else {
            articleResponse.relations.filter {
                it.primaryType == "bbc.mobile.news.collection" && it.secondaryType == "bbc.mobile.news.topic"
            }
        }.map {
            ArticleData.RelatedTopic(
                it.content.name,
                buildLink(
                    it.content,
                    getLinkDestination(policyConfig, Link.Destination.INDEX, it.content)
                )
            )
        }

        // As with related stories, the divider and RELATED_TOPIC title appear only when the topic
        // list is non-empty.
        return if (topics.isNotEmpty()) {
            listOf(
                ArticleData.SectionDivider,
                ArticleData.SectionTitle(ArticleData.SectionTitle.TitleType.RELATED_TOPIC)
            ) + topics
        } else listOf()
    }

    // Places the headline first, or second when the body starts with media or a hero image.
    private fun List<ArticleData>.insertHeadline(
        articleResponse: TrevorArticleResponse,
        policyConfig: ArticleConfig
    ): List<ArticleData> =
        buildHeadline(policyConfig, articleResponse).let { headline ->
            when {
                // For example, a body of [Media, Text] becomes [Media, headline, Text], and [Text,
                // Image] becomes [headline, Text, Image]. A first image that isHeroItem accepts is
                // treated like media.
                this.isNotEmpty() -> {
                    val bodyList = this.toMutableList()
                    val firstBody = bodyList.first()
                    // The first item is removed here because it is re-added explicitly, on one
                    // side of the headline, so it is never duplicated.
                    bodyList.removeAt(0)
                    when {
                        firstBody is ArticleData.Media ||
                                (firstBody is ArticleData.Image && isHeroItem(firstBody)) -> listOf(
                            firstBody,
                            headline
                        )
                        else -> listOf(headline, firstBody)
                    }
                        .plus(bodyList)
                }
                else -> {
                    // An empty body still yields a response holding just the headline.
                    listOf(headline)
                }
            }
        }

    /**
     * Only the audio and video formats contribute a primary node. When primaryAudio or
     * primaryVideo finds nothing, or the format is anything else, the result is an empty list
     * rather than null.
     */
    private fun TrevorArticleResponse.primaryNodeSources(): List<NodeSource> {
        return when (this.format) {
            "bbc.mobile.news.format.audio" -> primaryAudio(this)?.let { audioContent ->
                NodeSource.Audio(audioContent.id)
            }
            "bbc.mobile.news.format.video" -> primaryVideo(this)?.let { videoContent ->
                NodeSource.Video(videoContent.id)
            }
            else -> null
        }?.let { nodeSource ->
            listOf(nodeSource)
        } ?: listOf()
    }

    internal fun addCopyright(articleResponse: TrevorArticleResponse): List<ArticleData> =
        listOf(buildCopyright(articleResponse))

}
