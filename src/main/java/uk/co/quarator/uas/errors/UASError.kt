package uk.co.quarator.uas.errors

import uk.co.quarator.httpclient.BBCHttpClientError

/**
 * A failed UAS request. httpCode is the HTTP status, or the client's own code: 1 for a failed
 * request, 2 for a malformed response, 3 for an empty one. clientError is the HTTP client's error,
 * when there was one.
 */
class UASError @JvmOverloads constructor(
    val httpCode: Int,
    val clientError: BBCHttpClientError? = null
)
