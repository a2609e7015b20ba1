package uk.co.quarator.rubik.baseui.mapper

import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.content.presentation.GalleryPresentation
import uk.co.quarator.rubik.content.presentation.GridGalleryPresentation
import uk.co.quarator.rubik.content.presentation.LegacyPresentation
import uk.co.quarator.rubik.content.presentation.MultipleRendererPresentation
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import uk.co.quarator.rubik.content.presentation.VideoPresentation
import uk.co.quarator.rubik.content.presentation.VideosOfTheDayPresentation
import uk.co.quarator.rubik.content.presentation.WebPresentation
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.MultiArticleData
import uk.co.quarator.rubik.uiaction.Screen
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract
import uk.co.quarator.rubik.uiaction.ScreenMetadata

/**
 * Turns a click on an item of a screen into the request that opens the clicked item's screen.
 */
interface ScreenRequestMapper {
    fun map(
        intent: PluginItemEvent.ItemClickEvent,
        sourceId: String,
        sourceTrackers: List<Tracker>,
        title: String?
    ): ScreenLauncherContract.Request
}

private const val ATI_TRACKER = "ati_v1"

/**
 * The page metadata of the first ATI tracker; its payloads come with either camelCase or
 * snake_case keys. With no ATI tracker the metadata is empty.
 */
fun List<Tracker>.toScreenMetadata(): ScreenMetadata {
    val payloads = firstOrNull { it.type == ATI_TRACKER }?.payloads ?: return ScreenMetadata.empty()
    fun value(camelCase: String, snakeCase: String) = payloads[camelCase] ?: payloads[snakeCase]
    return ScreenMetadata(
        section = payloads["section"],
        contentId = value("contentId", "content_id"),
        contentType = value("contentType", "content_type"),
        counterName = value("counterName", "countername"),
        pageTitle = value("pageTitle", "page_title"),
        producer = payloads["producer"]
    )
}

/**
 * The clicked item's screen, as its link's presentation decides: a shareable single renderer is an
 * article and an unshareable one an index; several renderers open the article among the linked
 * ones. [title] is the source screen's title. Presentations without a screen of their own stay
 * [Screen.Presentation].
 */
fun PluginItemEvent.ItemClickEvent.toDestination(title: String?): Screen {
    val uri = payload.destination.uri
    val metadata = payload.payloads.toScreenMetadata()
    return when (val presentation = payload.destination.presentation) {
        is SingleRendererPresentation ->
            if (presentation.canShare) Screen.Article(uri, metadata) else Screen.Index(uri, metadata)
        is MultipleRendererPresentation ->
            Screen.Article(uri, metadata, MultiArticleData(presentation.rendererLinks.map { it.destination.uri }, title))
        is VideoPresentation -> Screen.MediaArticle(uri, metadata, title)
        is VideosOfTheDayPresentation -> Screen.PortraitMedia(uri)
        is GalleryPresentation -> Screen.Gallery(uri, presentation.itemId)
        is GridGalleryPresentation -> Screen.GridGallery(uri, title)
        is WebPresentation -> if (presentation.isExternal) Screen.External(uri) else Screen.Web(uri)
        is LegacyPresentation -> when (val screen = presentation.screen) {
            is LegacyPresentation.Screen.Collection -> Screen.PagedCollection(uri)
            is LegacyPresentation.Screen.AppShallowLink -> Screen.AppShallowLink(uri)
            is LegacyPresentation.Screen.CarouselStory ->
                Screen.CarouselStory(uri, MultiArticleData(screen.linkedArticleIds, title), title)
        }
        else -> Screen.Presentation(payload, title)
    }
}
