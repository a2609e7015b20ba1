package uk.co.quarator.chrysalis.core.remoteresolver.domain

import timber.log.Timber

/**
 * Where a link to resolve came from. toString gives the value sent to the resolver, which
 * toLinkSource maps back.
 */
sealed class LinkSource(private val value: String) {
    companion object {
        const val DEEP_LINK = "deep-link"
        const val PUSH_NOTIFICATION = "push-notification"
        const val WEB_VIEW = "web-view"
        const val SEARCH = "search"
    }

    object DeepLink : LinkSource(DEEP_LINK)
    object PushNotification : LinkSource(PUSH_NOTIFICATION)
    object WebView : LinkSource(WEB_VIEW)
    object Search : LinkSource(SEARCH)

    override fun toString(): String = value
}

/**
 * Case-sensitive match on the values links arrive with from outside the app; any other string
 * logs an error and falls back to DeepLink.
 */
fun String.toLinkSource(): LinkSource {
    return when (this) {
        LinkSource.PUSH_NOTIFICATION -> LinkSource.PushNotification
        LinkSource.DEEP_LINK -> LinkSource.DeepLink
        else -> {
            Timber.e("Unhandled link reference, defaulting to ${LinkSource.DEEP_LINK}")
            LinkSource.DeepLink
        }
    }
}
