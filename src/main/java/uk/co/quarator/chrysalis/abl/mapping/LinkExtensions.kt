package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.abl.rubikdomain.SwipePresentation
import uk.co.quarator.chrysalis.content.dailybriefing.CoverPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link as SchemaLink
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker as SchemaTracker
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.AudioPresentation as SchemaAudio
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.CoverPresentation as SchemaCover
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.GalleryPresentation as SchemaGallery
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.GridGalleryPresentation as SchemaGridGallery
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.LegacyPresentation as SchemaLegacy
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.MultipleRendererPresentation as SchemaMultipleRenderer
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.Presentation as SchemaPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.SingleRendererPresentation as SchemaSingleRenderer
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.SwipePresentation as SchemaSwipe
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.UnrecognisedPresentation as SchemaUnrecognised
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.VerticalVideoPresentation as SchemaVerticalVideo
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.VideoPresentation as SchemaVideo
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.VideosOfTheDayPresentation as SchemaVideosOfTheDay
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.WebPresentation as SchemaWeb
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.content.presentation.AudioPresentation
import uk.co.quarator.rubik.content.presentation.GalleryPresentation
import uk.co.quarator.rubik.content.presentation.GridGalleryPresentation
import uk.co.quarator.rubik.content.presentation.LegacyPresentation
import uk.co.quarator.rubik.content.presentation.MultipleRendererPresentation
import uk.co.quarator.rubik.content.presentation.Presentation
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import uk.co.quarator.rubik.content.presentation.UnsupportedPresentation
import uk.co.quarator.rubik.content.presentation.VerticalVideoPresentation
import uk.co.quarator.rubik.content.presentation.VideoPresentation
import uk.co.quarator.rubik.content.presentation.VideosOfTheDayPresentation
import uk.co.quarator.rubik.content.presentation.WebPresentation

/**
 * A schema link as the content model's link: its first destination (a link reaches one screen),
 * and its trackers without the null entries the schema allows.
 */
fun SchemaLink.toEntity(): Link {
    val destination = destinations.first()
    return Link(
        destination = Destination(destination.url, destination.presentation.toEntity()),
        payloads = trackers.filterNotNull().map { it.toEntity() }
    )
}

fun SchemaTracker.toEntity(): Tracker = Tracker(type, payload)

/**
 * The content model's presentation of a schema presentation; one the app does not know is
 * unsupported.
 */
fun SchemaPresentation.toEntity(): Presentation = when (this) {
    SchemaAudio -> AudioPresentation
    SchemaCover -> CoverPresentation
    is SchemaGallery -> GalleryPresentation(itemId)
    SchemaGridGallery -> GridGalleryPresentation
    is SchemaLegacy -> LegacyPresentation(
        when (val legacyScreen = screen) {
            SchemaLegacy.Screen.AppShallowLink -> LegacyPresentation.Screen.AppShallowLink
            SchemaLegacy.Screen.Collection -> LegacyPresentation.Screen.Collection
            is SchemaLegacy.Screen.CarouselStory -> LegacyPresentation.Screen.CarouselStory(legacyScreen.linkedArticleIds.orEmpty())
        }
    )
    is SchemaMultipleRenderer -> MultipleRendererPresentation(canShare, rendererLinks.map { it.toEntity() })
    is SchemaSingleRenderer -> SingleRendererPresentation(canShare)
    is SchemaSwipe -> SwipePresentation(swipeableGroupId = extrasId, swipeItemId = swipeItemId)
    SchemaUnrecognised -> UnsupportedPresentation
    is SchemaVerticalVideo -> VerticalVideoPresentation(focusedItemIndex)
    SchemaVideo -> VideoPresentation
    SchemaVideosOfTheDay -> VideosOfTheDayPresentation
    is SchemaWeb -> WebPresentation(isExternal = contentSource.isExternal())
}
