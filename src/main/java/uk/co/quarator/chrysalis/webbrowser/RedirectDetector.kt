/*
 * Returns false for a null currentUrl; otherwise, either check in RedirectDetectorKt matching is
 * enough.
 */
package uk.co.quarator.chrysalis.webbrowser

object RedirectDetector {

    fun isProtocolOrDomainRedirect(currentUrl: String?, newUrl: String): Boolean =
            currentUrl != null && (httpsRedirectCheck(currentUrl, newUrl) || httpRedirectCheck(currentUrl, newUrl))

}
