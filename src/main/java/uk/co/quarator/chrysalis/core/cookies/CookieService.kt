package uk.co.quarator.chrysalis.core.cookies

/**
 * The cookies the app's web views send: those set on the cookie store before a page loads and
 * those added as request headers to the first load, and clearing them all on sign-out.
 */
interface CookieService {
    fun setAdditionalRequestCookies(url: String)
    fun getAdditionalRequestCookies(): Map<String, String>
    fun removeAllCookies()
}
