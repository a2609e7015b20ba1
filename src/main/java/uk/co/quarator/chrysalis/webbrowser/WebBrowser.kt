/*
 * Routes a URL to the right handler. Email links open the email client with emailBody. Live links
 * are rewritten by UrlHelper.parseLiveUrl against a host read from string resources, then opened
 * in WebBrowserActivity. Every other URL opens in WebBrowserActivity unchanged.
 */
@file:JvmName("WebBrowserKt")

package uk.co.quarator.chrysalis.webbrowser

import android.content.Context
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserActivity
import uk.co.quarator.chrysalis.webbrowser.util.UrlHelper
import uk.co.quarator.chrysalis.webbrowser.util.isEmailLink
import uk.co.quarator.chrysalis.webbrowser.util.isLiveLink

private fun startBrowserActivity(context: Context, url: String) {
    val intent = WebBrowserActivity.newIntent(context, url)
    context.startActivity(intent)
}

fun launchUrl(context: Context, url: String, emailBody: String) {
    when {
        // The email check runs first, so a URL that also counts as a live link is still handled as
        // an email.
        url.isEmailLink() -> {
            UrlHelper.openEmailClient(context, url, emailBody)
        }
        url.isLiveLink() -> {
            // Only URLs containing "quarator.com" use the global domain; every other live link uses the
            // local one.
            val environmentHost = if (url.contains("quarator.com")) {
                context.getString(R.string.bbc_global_domain)
            } else {
                context.getString(R.string.bbc_local_domain)
            }
            // The rewritten URL, not the original, is what WebBrowserActivity receives.
            val parsedUrl = UrlHelper.parseLiveUrl(url, environmentHost)
            startBrowserActivity(context, parsedUrl)
        }
        else -> {
            startBrowserActivity(context, url)
        }
    }
}
