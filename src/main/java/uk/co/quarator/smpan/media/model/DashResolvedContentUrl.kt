package uk.co.quarator.smpan.media.model

/**
 * The URL of a DASH manifest.
 */
class DashResolvedContentUrl(contentUrl: String, subTitleUrl: String?) : ResolvedContentUrl(contentUrl, subTitleUrl)
