/*
 * Identifies whether a link came from a deep link or a push notification.
 */
package uk.co.quarator.deeplink.domain

sealed class LinkSource {
    companion object {
        const val DEEP_LINK = "deep-link"
        const val PUSH_NOTIFICATION = "push-notification"
    }

    object DeepLink : LinkSource() {
        /**
         * Each `toString` returns the constant that `toLinkSource` matches, so a source survives a
         * string round trip.
         */
        override fun toString(): String {
            return DEEP_LINK
        }
    }

    object PushNotification : LinkSource() {
        override fun toString(): String {
            return PUSH_NOTIFICATION
        }
    }
}
