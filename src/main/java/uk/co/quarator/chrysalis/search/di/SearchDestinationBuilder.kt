package uk.co.quarator.chrysalis.search.di

import android.net.Uri
import kotlin.NotImplementedError
import uk.co.quarator.chrysalis.core.buildUriString
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.presentation.Presentation
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import uk.co.quarator.rubik.content.presentation.VideoPresentation

val destinationBuilder: (String, Boolean, String, Presentation) -> Destination = { contentId: String, preview: Boolean, _: String, presentation: Presentation ->
    Destination(
        uri = createAblUrl(contentId, preview, presentation),
        presentation = presentation
    )
}

/**
 * The type value chosen here selects the response format: videowall for video and article for
 * single-renderer presentations.
 */
private fun createAblUrl(contentId: String, preview: Boolean, presentation: Presentation): String {

    val type = when (presentation) {
        is VideoPresentation -> "videowall"
        is SingleRendererPresentation -> "article"
        else -> throw NotImplementedError("Search does not support this presentation type: $presentation")
    }

    // mapOf keeps insertion order, so the query order is fixed. For example, page "abc" with a
    // video presentation gives
    // clientName=Chrysalis&clientVersion=pre-1&page=abc&service=news&type=videowall.
    val params: Map<String, String?> = mapOf(
        "clientName" to "Chrysalis",
        "clientVersion" to CLIENT_VERSION,
        "page" to contentId,
        "service" to "news",
        "type" to type)

    return buildUriString {
        scheme("https")
        path("content-api.example/fd/")
        // The preview segment must come before abl for preview requests.
        if (preview) appendPath("preview")
        appendPath("abl")
        params.keys.forEach { key ->
            appendQueryParameter(key, params[key])
        }
    }
}

internal const val CLIENT_VERSION = "pre-1"
