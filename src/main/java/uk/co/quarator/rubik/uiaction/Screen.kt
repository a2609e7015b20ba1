package uk.co.quarator.rubik.uiaction

import uk.co.quarator.rubik.content.link.Link

/**
 * A screen of the app: the source or the destination of a [ScreenLauncherContract.Request].
 * Screen creators pick what to open by its type and read what they need from its fields.
 */
sealed class Screen {

    data class Article(
        val id: String,
        val metadata: ScreenMetadata = ScreenMetadata.empty(),
        val multiArticleData: MultiArticleData = MultiArticleData.empty()
    ) : Screen()

    data class MediaArticle(
        val id: String,
        val metadata: ScreenMetadata = ScreenMetadata.empty(),
        val title: String? = null
    ) : Screen()

    data class CarouselStory(
        val id: String,
        val multiArticleData: MultiArticleData = MultiArticleData.empty(),
        val title: String? = null
    ) : Screen()

    data class PortraitMedia(val id: String) : Screen()

    data class Index(
        val id: String,
        val metadata: ScreenMetadata = ScreenMetadata.empty(),
        val title: String? = null
    ) : Screen()

    data class PagedCollection(val id: String) : Screen()

    data class Gallery(val indexId: String, val itemId: String) : Screen()

    data class GridGallery(val itemId: String, val title: String? = null) : Screen()

    data class VideoWall(val id: String) : Screen()

    data class ArticleShare(val shareUrl: String, val headline: String) : Screen()

    /** A page opened in the app's web view. */
    data class Web(val url: String) : Screen()

    /** A page handed to another app. */
    data class External(val url: String) : Screen()

    data class AppShallowLink(val packageName: String) : Screen()

    data class DeepLink(val id: String) : Screen()

    /** A screen that the link's presentation decides. */
    data class Presentation(val link: Link, val title: String? = null) : Screen()

    class Settings : Screen()

    class TopLevel : Screen()

    class Widget : Screen()
}
