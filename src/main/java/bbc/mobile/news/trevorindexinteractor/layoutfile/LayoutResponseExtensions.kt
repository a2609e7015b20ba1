/*
 * Picks one layout for a given content, site and format by trying looser matches in a fixed order:
 * content+site+format, then content+format, then content+site, then site+format. If none of those
 * match, it takes the first layout whose site list holds "/default/cps". Each tier takes the first
 * match in list order, so list position breaks ties. Format matches by prefix, while content and
 * site need an exact list entry.
 */
package bbc.mobile.news.trevorindexinteractor.layoutfile

import bbc.mobile.news.trevorindexinteractor.layoutfile.model.Layout
import bbc.mobile.news.trevorindexinteractor.layoutfile.model.LayoutResponse

fun LayoutResponse.select(content: String?, site: String?, format: String?): Layout? {
    val selectedContentSiteFormat =
        layouts.firstOrNull { it.matchesContentSiteFormat(content, site, format) }
    if (selectedContentSiteFormat != null) {
        return selectedContentSiteFormat
    }

    val selectedContentFormat =
        layouts.firstOrNull { it.matchesContentFormat(content, format) }
    if (selectedContentFormat != null) {
        return selectedContentFormat
    }

    val selectedContentSite =
        layouts.firstOrNull { it.matchesContentSite(content, site) }
    if (selectedContentSite != null) {
        return selectedContentSite
    }

    val selectedSiteFormat =
        layouts.firstOrNull { it.matchesSiteFormat(site, format) }
    if (selectedSiteFormat != null) {
        return selectedSiteFormat
    }

    // Returns null when no layout lists the default site.
    return layouts.firstOrNull { it.isDefaultCps() }
}

private fun Layout.matchesContentSiteFormat(
    content: String?,
    site: String?,
    format: String?
) = matchesSiteFormat(site, format) && filter.content.contains(content)

private fun Layout.matchesContentFormat(content: String?, format: String?) =
    matchesFormat(format) && filter.content.contains(content)

private fun Layout.matchesContentSite(content: String?, site: String?) =
    filter.content.contains(content) && filter.site.contains(site)

private fun Layout.matchesSiteFormat(site: String?, format: String?) =
    matchesFormat(format) && filter.site.contains(site)

/**
 * A null format never matches. Otherwise any filter entry that prefixes the format matches, so the
 * entry "video" matches the format "video/mp4".
 */
private fun Layout.matchesFormat(format: String?) =
    format?.let { format -> filter.format.any { format.startsWith(it) } } ?: false

private fun Layout.isDefaultCps() =
    filter.site.contains("/default/cps")
