package uk.co.quarator.chrysalis.webbrowser.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.UnsupportedEncodingException

object UrlHelper {

    // Opens an email client for a mailto: URL, pre-filling the body when one is given
    fun openEmailClient(context: Context, url: String, emailBody: String) {
        try {
            if (emailBody.isNotBlank()) {
                val selectorIntent =
                    Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse(url) }

                val emailIntent = Intent(Intent.ACTION_SEND).apply {
                    // The recipient is everything after the first colon, so "mailto:a@b" gives
                    // "a@b".
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(url.substringAfter(":")))
                    putExtra(Intent.EXTRA_TEXT, emailBody)
                    // The SENDTO selector limits the chooser to apps that handle the mailto URL.
                    selector = selectorIntent
                }
                context.startActivity(Intent.createChooser(emailIntent, "Send Email using:"))
            } else {
                context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    // Prefixes the domain to the URL when it does not already contain it
    fun parseLiveUrl(original: String, domain: String): String {
        return if (!original.contains(domain)) {
            "https://$domain${original.replace("/cps", "")}"
        } else original
    }
}
