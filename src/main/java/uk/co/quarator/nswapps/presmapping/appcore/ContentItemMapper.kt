package uk.co.quarator.nswapps.presmapping.appcore

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Billboard
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Byline
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.CallToActionBanner
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Carousel
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ChipList
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.CollectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentList
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Copyright
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.DailyBriefingPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Headline
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.HierarchicalCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ImageContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Media
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.PostHeading
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Quote
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.RelatedTopic
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SectionTitle
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SimpleCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SimplePromoGrid
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SocialEmbed
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.StoryCover
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.StoryPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.TextContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.TimestampByline
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.TopicButton
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.TopicUpsell
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.VideoPackage
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.VideoPortraitStory
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.WeatherPromoSummary
import uk.co.quarator.nswapps.presmapping.appcore.items.BillboardMapper
import uk.co.quarator.nswapps.presmapping.appcore.items.CallToActionMapper
import uk.co.quarator.nswapps.presmapping.appcore.items.CopyrightMapper
import uk.co.quarator.nswapps.presmapping.appcore.items.SectionHeaderMapper

/**
 * Returns a list because one item may map to several contents. Each call builds a new sub-mapper
 * instance.
 */
class ContentItemMapper(private val mappingContext: MappingContext) {

    /**
     * This when has no else branch, so it compiles only while every ContentItem subtype is listed.
     * A new subtype must be added here before the build passes. Exceptions thrown by the
     * sub-mappers propagate to the caller.
     */
    @Throws(ModelToAppCoreMappingException::class)
    fun map(input: ContentItem) : List<Content?> = when (input) {
        is CollectionHeader -> SectionHeaderMapper(mappingContext).map(input)
        is Copyright -> CopyrightMapper(mappingContext).map(input)
        is CallToActionBanner -> CallToActionMapper(mappingContext).map(input)
        is Billboard -> BillboardMapper(mappingContext).map(input)

        is TimestampByline,
        is Quote,
        is Headline,
        is ImageContainer,
        is TextContainer,
        is SocialEmbed,
        is TopicButton,
        is RelatedTopic,
        is TopicUpsell,
        is Media,
        is DailyBriefingPromo,
        is HierarchicalCollection,
        is WeatherPromoSummary,
        is Carousel,
        is ChipList,
        is Byline,
        is StoryPromo,
        is StoryCover,
        is ContentList,
        is SimpleCollection,
        is SimplePromoGrid,
        is SectionHeader,
        is SectionTitle,
        is VideoPackage,
        is VideoPortraitStory,
        is PostHeading -> emptyList()
    }
}
