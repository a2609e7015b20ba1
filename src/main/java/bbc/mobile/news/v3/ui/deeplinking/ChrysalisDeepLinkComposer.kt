/*
 * Builds a chrysalis deep-link URI whose resolve parameter carries the content id and whose source
 * marks a push notification or a deep link.
 */
package bbc.mobile.news.v3.ui.deeplinking

import android.net.Uri

fun buildChrysalisDeepLinkUrl(pushNotification: Boolean, contentId: String): String {
  var source = "deep-link"
  if (pushNotification) {
    source = "push-notification"
  }
  return Uri.parse("deeplink://chrysalis")
      .buildUpon()
      .appendQueryParameter("resolve", contentId)
      .appendQueryParameter("source", source)
      .toString()
}
