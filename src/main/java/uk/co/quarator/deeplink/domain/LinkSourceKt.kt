/*
 * Parses a source string back into a `LinkSource`, falling back to `DeepLink`.
 */
@file:JvmName("LinkSourceKt")

package uk.co.quarator.deeplink.domain

import timber.log.Timber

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
