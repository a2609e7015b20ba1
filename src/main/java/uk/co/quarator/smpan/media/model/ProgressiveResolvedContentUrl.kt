package uk.co.quarator.smpan.media.model

/**
 * The URL of a progressively downloaded file (an MP3 or MP4).
 */
class ProgressiveResolvedContentUrl(contentUrl: String, subTitleUrl: String?) : ResolvedContentUrl(contentUrl, subTitleUrl)
