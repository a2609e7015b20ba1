package uk.co.quarator.mediaselector

import uk.co.quarator.mediaselector.models.BBCMediaItemConnection

/**
 * The playable connections the media selector listed, best first, and the URL of the captions
 * where it listed any.
 */
class MediaSelectorResponse(val connections: List<BBCMediaItemConnection>, val captionsUrl: String?)
