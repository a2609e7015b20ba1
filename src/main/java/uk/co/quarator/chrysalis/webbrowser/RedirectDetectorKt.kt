/*
 * Two URLs count as a redirect when they are equal after every match of a scheme prefix or of
 * .com/.co.uk is deleted anywhere in each string. isHttpsRedirect accepts an http-to-https change,
 * and isDomainRedirect accepts a .co.uk/.com swap in either direction.
 */
@file:JvmName("RedirectDetectorKt")

package uk.co.quarator.chrysalis.webbrowser

import java.util.regex.Pattern

val dotComRegex = Pattern.compile("(https?://)|(\\.com)", Pattern.DOTALL).toRegex()
val dotCoDotUkRegex = Pattern.compile("(https?://)|(\\.co\\.uk)", Pattern.DOTALL).toRegex()
val httpRegex = Pattern.compile("(http://)|(\\.com|\\.co\\.uk)", Pattern.DOTALL).toRegex()
val httpsRegex = Pattern.compile("(https://)|(\\.com|\\.co\\.uk)", Pattern.DOTALL).toRegex()

internal val httpsRedirectCheck = ::isHttpsRedirect
internal val httpRedirectCheck = ::isDomainRedirect

private fun isDomainRedirect(currentUrl: String, newUrl: String): Boolean =
        currentUrl.replace(dotCoDotUkRegex, "") == newUrl.replace(dotComRegex, "")
                || currentUrl.replace(dotComRegex, "") == newUrl.replace(dotCoDotUkRegex, "")

private fun isHttpsRedirect(currentUrl: String, newUrl: String): Boolean =
        currentUrl.replace(httpRegex, "") == newUrl.replace(httpsRegex, "")
