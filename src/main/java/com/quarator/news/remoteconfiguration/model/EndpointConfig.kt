/*
 * Bundles an endpoint URI string with its okhttp FetchOptions.
 */
package com.quarator.news.remoteconfiguration.model

import uk.co.quarator.colca.source.okhttp.FetchOptions

data class EndpointConfig(
        val uri: String,
        val fetchOptions: FetchOptions
)
