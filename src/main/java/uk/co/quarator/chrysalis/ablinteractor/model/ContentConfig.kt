/*
 * Holds the OkHttp fetch options that content settings carry.
 */
package uk.co.quarator.chrysalis.ablinteractor.model

import uk.co.quarator.colca.source.okhttp.FetchOptions

data class ContentConfig(
    val fetchOptions: FetchOptions
)
