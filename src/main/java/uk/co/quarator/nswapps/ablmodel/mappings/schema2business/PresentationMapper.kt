/*
 * Turns a schema presentation into the business presentation that tells the app how to show
 * content. The public map dispatches on the input's concrete type. Fixed presentations become
 * singletons, simple ones copy a field or two, and the legacy, multi-renderer, swipe and web cases
 * go to private helpers. The shared MappingContext supplies the link mapper and the swipeable
 * content groups built from the response extras. Swipe mapping therefore depends on those groups
 * being placed in the context before this mapper runs.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.AudioPresentation as BusinessAudioPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.BrowserWebPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.CoverPresentation as BusinessCoverPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.GalleryPresentation as BusinessGalleryPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.GridGalleryPresentation as BusinessGridGalleryPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.InAppWebPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.LegacyPresentation as BusinessLegacyPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.MultipleRendererPresentation as BusinessMultipleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.Presentation as BusinessPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.SingleRendererPresentation as BusinessSingleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.SwipePresentation as BusinessSwipePresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.VerticalVideoPresentation as BusinessVerticalVideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.VideoPresentation as BusinessVideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.VideosOfTheDayPresentation as BusinessVideosOfTheDayPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.AudioPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.CoverPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.GalleryPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.GridGalleryPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.LegacyPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.MultipleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.Presentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.SingleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.SwipePresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.UnrecognisedPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.VerticalVideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.VideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.VideosOfTheDayPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.WebPresentation

/**
 * Holds no state beyond the context, so one instance can map any number of presentations for the
 * same response.
 */
internal class PresentationMapper(private val context: MappingContext) {
    /**
     * A legacy presentation carries one screen, and the result wraps the matching business screen.
     * Only the carousel story screen carries data, its linked article IDs, which are passed on
     * unchanged.
     */
    private fun mapScreen(screen: LegacyPresentation.Screen): BusinessLegacyPresentation =
            BusinessLegacyPresentation(screen = when(screen) {
                // Object screens are matched by equality, while the carousel story is matched by
                // type because it is a class with a field.
                LegacyPresentation.Screen.AppShallowLink -> BusinessLegacyPresentation.Screen.AppShallowLink
                is LegacyPresentation.Screen.CarouselStory ->
                    BusinessLegacyPresentation.Screen.CarouselStory(linkedArticleIds = screen.linkedArticleIds)
                LegacyPresentation.Screen.Collection -> BusinessLegacyPresentation.Screen.Collection
            })

    /**
     * The share flag is passed through and each renderer link is mapped in order. The business
     * list therefore has the same length and order as the schema list.
     */
    private fun mapMultipleRenderer(presentation: MultipleRendererPresentation) =
            BusinessMultipleRendererPresentation(
                    presentation.canShare,
                    presentation.rendererLinks.map { context.linkMapper().map(it) })

    // Throws a MappingException if the swipeable content with the specified group ID is not found
    private fun mapSwipe(input: SwipePresentation) =
            BusinessSwipePresentation(
                    initialItemId = input.swipeItemId,
                    content = context
                            .swipeableContent
                            ?.find { it.swipeGroupId == input.extrasId }
                            ?: throw MappingException)

    /**
     * Covers both content sources with no else branch: the non-external source maps to the in-app
     * web presentation and external content to the browser presentation.
     */
    private fun mapWeb(webPresentation: WebPresentation): BusinessPresentation {
        return when (webPresentation.contentSource) {
            WebPresentation.ContentSource.BBC -> InAppWebPresentation
            WebPresentation.ContentSource.EXTERNAL -> BrowserWebPresentation
        }
    }

    /**
     * Dispatch has no else branch, so each new schema presentation type needs a branch here. For a
     * swipe presentation, the context's swipeable groups are searched for one whose swipeGroupId,
     * copied from an extra's extrasId, equals the presentation's extrasId. The first match wins,
     * and a context with no groups throws MappingException just as a failed match does. An
     * unrecognised presentation always throws MappingException, whatever fail flag the context was
     * built with.
     */
    fun map(input: Presentation): BusinessPresentation =
            when (input) {
                is AudioPresentation -> BusinessAudioPresentation
                is CoverPresentation -> BusinessCoverPresentation
                is GalleryPresentation -> BusinessGalleryPresentation(focusedItemId = input.itemId)
                is GridGalleryPresentation -> BusinessGridGalleryPresentation
                is LegacyPresentation -> mapScreen(input.screen)
                is MultipleRendererPresentation -> mapMultipleRenderer(input)
                is SingleRendererPresentation -> BusinessSingleRendererPresentation(input.canShare)
                is SwipePresentation -> mapSwipe(input)
                is VerticalVideoPresentation -> BusinessVerticalVideoPresentation(input.focusedItemIndex)
                is VideoPresentation -> BusinessVideoPresentation
                is VideosOfTheDayPresentation -> BusinessVideosOfTheDayPresentation
                is WebPresentation -> mapWeb(input)
                is UnrecognisedPresentation -> throw MappingException
            }
}
