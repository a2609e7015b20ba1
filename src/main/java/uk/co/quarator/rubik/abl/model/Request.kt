package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

/**
 * What a content request asks for: the id of the content.
 */
@Keep
data class Request(val id: String)
