/*
 * Turns content-layer social embeds into view models, and URLs into click events. toViewModel
 * picks the embed HTML and the fallback text from the platform string. Only "TWITTER" produces
 * HTML, so every other platform yields a model with null embedHtml, and SocialEmbedPresenter
 * renders that model as the error state. toClickEvent is what the component uses for every link,
 * preview and retry tap.
 */
package uk.co.quarator.rubik.socialembed

import android.content.Context
import timber.log.Timber
import uk.co.quarator.rubik.content.SocialEmbed
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.WebPresentation
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.socialembed.R
import uk.co.quarator.rubik.socialembed.html.twitterHtml
import uk.co.quarator.rubik.uiaction.Action

internal fun String.toClickEvent(): PluginItemEvent.ItemClickEvent {
    return PluginItemEvent.ItemClickEvent(Action.INLINE_LINK, Link(Destination(this, WebPresentation(true)), emptyList()))
}

internal fun SocialEmbed.toViewModel(context: Context): SocialEmbedViewModel? {
    val embedHtml = when (platform) {
        "TWITTER" -> twitterHtml(id)
        "INSTAGRAM" -> null
        "FACEBOOK" -> null
        "UNKNOWN" -> null
        else -> {
            // An unrecognised platform string is logged but still maps to null, so the embed falls
            // back to the error view.
            Timber.e("Unhandled platform received: $platform. Returning null")
            null
        }
    }
    // Twitter gets its own prompt text. Every other value, recognised or not, gets the generic
    // social media text.
    val errorText: String = when (platform) {
        "FACEBOOK" -> context.resources.getString(R.string.view_more_on_social_media)
        "TWITTER" -> context.getString(R.string.view_more_on_twitter)
        "INSTAGRAM" -> context.resources.getString(R.string.view_more_on_social_media)
        "UNKNOWN" -> context.resources.getString(R.string.view_more_on_social_media)
        else -> {
            Timber.e("Unhandled platform received: $platform")
            context.resources.getString(R.string.view_more_on_social_media)
        }
    }

    return SocialEmbedViewModel(
        embedHtml,
        id,
        url,
        errorText
    )
}
