package bbc.mobile.news.trevorindexinteractor.mapper

import bbc.mobile.news.trevorindexinteractor.layoutfile.LayoutItem
import bbc.mobile.news.trevorindexinteractor.layoutfile.populate
import bbc.mobile.news.trevorindexinteractor.layoutfile.select
import bbc.mobile.news.trevorindexinteractor.layoutfile.model.Layout
import bbc.mobile.news.trevorindexinteractor.layoutfile.model.LayoutResponse
import bbc.mobile.news.trevorindexinteractor.model.IndexConfig
import bbc.mobile.news.trevorindexinteractor.model.Relation
import bbc.mobile.news.trevorindexinteractor.model.TrevorIndexResponse

import uk.co.quarator.rubik.common.InvalidIndexException
import uk.co.quarator.rubik.indexinteractor.model.Analytics
import uk.co.quarator.rubik.indexinteractor.model.IndexData
import uk.co.quarator.rubik.indexinteractor.model.IndexData.Style
import uk.co.quarator.rubik.indexinteractor.model.IndexResponse
import uk.co.quarator.rubik.indexinteractor.model.Link
import uk.co.quarator.rubik.indexinteractor.model.Metadata

object TrevorIndexMapper {

    private fun buildIndexData(
            relations: List<Relation>,
            layout: Layout,
            config: IndexConfig,
            lastUpdated: Long,
            language: String,
            videoPortrait: Boolean,
            liveCaption: String
    ): ArrayList<IndexData> {
        val indexData = ArrayList<IndexData>()
        // populate matches the relations to the layout's slots, and the order it returns is the
        // order of indexData.
        for (item in layout.populate(relations)) {
            when (item) {
                is LayoutItem.SectionHeader -> {
                    indexData.add(buildSectionHeader(item))
                }
                is LayoutItem.RelationWrapper -> {
                    indexData.add(buildRelationStory(item, config, language, videoPortrait, liveCaption))
                }
                is LayoutItem.GroupedRelationWrapper -> {
                    // A null result from the grouped builder is skipped, not added.
                    buildGroupedRelation(item, config, language, liveCaption)?.let { indexData.add(it) }
                }
                is LayoutItem.Inline -> {
                    indexData.addAll(item.items)
                }
                else -> {
                }
            }
        }
        // The video portrait index has no copyright footer
        if (!videoPortrait) {
            addCopyright(indexData, lastUpdated)
        }
        return indexData
    }

    /**
     * The presenter picks the builder. A small carousel is built with the
     * SMALL_CAROUSEL_PROMO_CARD style and the live caption, while a video package gets neither a
     * style nor a caption.
     */
    private fun buildGroupedRelation(
            relationWrapper: LayoutItem.GroupedRelationWrapper,
            config: IndexConfig,
            language: String,
            liveCaption: String
    ): IndexData? {
        return when (relationWrapper.presenter) {
            "smallCarouselPromoCard" -> {
                TrevorMapperUtil.buildCarousel(relationWrapper.relations, config, Style.SMALL_CAROUSEL_PROMO_CARD, language, liveCaption)
            }
            "videoPackagePromoCard" -> {
                TrevorMapperUtil.buildVideoPackage(relationWrapper.relations, config, language)
            }
            else -> {
                TODO("GALAXY-1550: Unknown presenter = ${relationWrapper.presenter}")
            }
        }
    }

    /**
     * The style is worked out first, but the video-portrait path ignores it, along with language
     * and live caption.
     */
    private fun buildRelationStory(
            it: LayoutItem.RelationWrapper,
            config: IndexConfig,
            language: String,
            videoPortrait: Boolean,
            liveCaption: String
    ): IndexData {

        // Compact mode overrides the presenter, so a "largePromoCard" becomes
        // SMALL_HORIZONTAL_PROMO_CARD.
        val style: Style = if (config.isCompactMode) {
            Style.SMALL_HORIZONTAL_PROMO_CARD
        } else {
            when (it.presenter) {
                "smallHorizontalPromoCard" -> {
                    Style.SMALL_HORIZONTAL_PROMO_CARD
                }
                "smallVerticalPromoCard" -> {
                    Style.SMALL_VERTICAL_PROMO_CARD
                }
                "imageLedPromoCard" -> {
                    Style.IMAGE_LED_PROMO_CARD
                }
                "largePromoCard" -> {
                    Style.LARGE_PROMO_CARD
                }
                "videoPackagePromoCard" -> {
                    Style.VIDEO_PACKAGE_PROMO_CARD
                }
                else -> TODO("GALAXY-1550: Unknown presenter = ${it.presenter}")
            }
        }
        return if (videoPortrait) {
            TrevorMapperUtil.buildVideoPortraitStory(it, config)
        } else {
            TrevorMapperUtil.buildStory(it, config, style, language, liveCaption)
        }
    }

    @Throws(InvalidIndexException::class)
    fun mapIndexResponse(
            trevorResponse: TrevorIndexResponse,
            layoutResponse: LayoutResponse,
            config: IndexConfig,
            videoPortrait: Boolean = false,
            liveCaption: String
    ): IndexResponse {
        return layoutResponse.select(trevorResponse.id, trevorResponse.site, trevorResponse.format)
                ?.let { layout ->
                    trevorResponse.relations?.let {
                        // language and lastUpdated come from the response, while config,
                        // videoPortrait and liveCaption come from the caller.
                        val indexData = buildIndexData(
                                it,
                                layout,
                                config,
                                trevorResponse.lastUpdated,
                                trevorResponse.language,
                                videoPortrait,
                                liveCaption
                        )
                        // Ids of the stories that link to an article
                        val articleIds = indexData
                                .filter { data ->
                                    data is IndexData.Story &&
                                            (data.link.destination == Link.Destination.ARTICLE ||
                                                    data.link.destination == Link.Destination.MEDIA_TEXTUAL_ARTICLE ||
                                                    data.link.destination == Link.Destination.MEDIA_ARTICLE)
                                }
                                .map { data -> (data as IndexData.Story).link.id }
                        IndexResponse(
                                indexData,
                                mapMetadata(trevorResponse),
                                mapAnalytics(trevorResponse),
                                articleIds,
                                trevorResponse.lastUpdated
                        )
                    }
                } ?: throw InvalidIndexException("Invalid index, unable to handle! Pls check the content")
    }

    /**
     * Adds to the list passed in and returns that same list. The caller ignores the return value.
     */
    private fun addCopyright(indexData: ArrayList<IndexData>, lastUpdated: Long): ArrayList<IndexData> {
        indexData.add(TrevorMapperUtil.buildCopyright(lastUpdated))
        return indexData
    }

    /**
     * Returns null when the response has no analytics list or no "ati_v1" entry.
     */
    private fun mapAnalytics(response: TrevorIndexResponse): Analytics? {
        return TrevorAnalyticsUtil.buildAnalytics(response.analytics)
    }

    private fun mapMetadata(response: TrevorIndexResponse): Metadata {
        // Only the index name and the advertising flag are passed on.
        return Metadata(response.name, response.allowAdvertising)
    }

    /**
     * Only the header's title and content reach the builder.
     */
    private fun buildSectionHeader(it: LayoutItem.SectionHeader): IndexData {
        return TrevorMapperUtil.buildSectionHeader(it.title, it.content)
    }
}
