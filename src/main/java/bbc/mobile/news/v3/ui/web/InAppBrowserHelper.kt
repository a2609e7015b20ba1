/*
 * Sends a link to the right place: mailto links go to an email app, live-page links are rewritten
 * onto the app's own domain, and other URLs open in a Custom Tab. createOpenUrlIntent passes
 * CustomTabsHelper a lambda that builds a WebViewActivity intent as the alternative.
 * checkConnectivityAndOpenUrl is the main entry: it checks connectivity first, then offers the
 * link to openEmail, and calls openUrl only when openEmail did not claim it. openUrl and
 * openLiveWebPage both use createOpenUrlIntent, so every browser launch gets the same toolbar
 * colour, title display and share item. The object keeps no state beyond its constants.
 */
package bbc.mobile.news.v3.ui.web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.util.NetworkNotificationDisplayer
import bbc.mobile.news.v3.util.UrlUtils
import java.io.UnsupportedEncodingException
import java.net.URL

/**
 * Contract for in-app web view or custom/external tab browser
 */
object InAppBrowserHelper {

    /**
     * Matched case-insensitively anywhere in the URL, so any URL containing "/live/" counts as a
     * live page.
     */
    private const val KEY_PATH = "/live/"
    /**
     * Has no "://", so the prefix test matches both http and https URLs; SCHEME_HTTPS includes the
     * separator because the domain is appended straight after it.
     */
    private const val SCHEME_HTTP = "http"
    private const val SCHEME_HTTPS = "https://"

    /**
     * Opens a browser to access a live publication.
     *
     * @param context The Android context.
     * @param url The URL of the live page.
     */
    @JvmStatic
    fun openLiveWebPage(context: Context, url: String): Boolean {

        val domainName = context.getString(R.string.domain_name_string)
        // A null result means the URL is not a live page, and the method returns false without
        // launching anything.
        val liveUrl = buildLiveUrl(url, domainName)
        liveUrl?.let {
            val intent = createOpenUrlIntent(context, it, null)
            // Unlike openUrl, this call has no ActivityNotFoundException catch, so that exception
            // reaches the caller.
            context.startActivity(intent)
            return true
        }

        return false
    }

    @JvmStatic
    @JvmOverloads
    fun checkConnectivityAndOpenUrl(context: Context, view: View, url: String, optional: String? = null) {
        // The result is treated as "no network"; when it is true, nothing is opened.
        val noNetwork = NetworkNotificationDisplayer(context).triggerConnectivityReminder(view)

        // Email is tried before the browser so that mailto links never reach a Custom Tab.
        if (!noNetwork && !openEmail(context, url)) {
            openUrl(context, url, optional)
        }
    }

    /**
     * Only builds the intent; the caller decides when to start it.
     */
    @JvmStatic fun createOpenUrlIntent(context: Context,
                                       url: String, activeArticleTitle: String?): Intent {
        val uri = Uri.parse(url)
        val customTabsIntent = CustomTabsIntent.Builder().apply {
            addDefaultShareMenuItem()
            setToolbarColor(ContextCompat.getColor(context, R.color.index_red))
            setShowTitle(true)
        }.build()
        return CustomTabsHelper.createCustomTabIntent(context, customTabsIntent, uri) {
            WebViewActivity.createIntent(context, uri, activeArticleTitle)
        }
    }

    @JvmStatic
    fun openEmail(context: Context, url: String): Boolean {
        // The prefix test is case-sensitive.
        if (url.startsWith("mailto:")) {
            try {
                val email = UrlUtils.getEmailFromUrl(url)
                val params = UrlUtils.getQueryParams(url)
                val subject = params["subject"]
                val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(email))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                context.startActivity(emailIntent)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, R.string.error_couldnt_open_link, Toast.LENGTH_LONG).show()
            }

            // Returns true for every mailto URL, even when parsing or launching failed, so callers
            // never fall back to opening it in a browser.
            return true
        }

        return false
    }

    @JvmStatic
    fun openUrl(context: Context, url: String, activeArticleTitle: String?) {
        val intent = createOpenUrlIntent(context, url, activeArticleTitle)
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(context, R.string.error_couldnt_open_link, Toast.LENGTH_LONG).show()
        }
    }

    fun buildLiveUrl(urlString: String, appDomain: String): String? {

        if (!urlString.contains(KEY_PATH, true)) {
            return null // not a live page
        }

        val mobileUri: String
        if (urlString.startsWith(SCHEME_HTTP)) {
            // A string that starts with "http" but cannot be parsed throws MalformedURLException,
            // which propagates to the caller.
            val mobileCompatibleLiveUrl = URL(urlString)
            val path = mobileCompatibleLiveUrl.path
            // A missing query becomes an empty string, so no bare "?" is appended.
            val query = mobileCompatibleLiveUrl.query?.let { "?$it" }
                    ?: ""
            mobileUri = "$SCHEME_HTTPS$appDomain$path$query"
        } else { // relative url, possibly starting with `/cps`
            // replace removes every "/cps" in the string, not only a leading one.
            mobileUri = "$SCHEME_HTTPS$appDomain"+ urlString.replace("/cps","")
        }
        return mobileUri
    }
}
