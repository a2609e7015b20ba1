package uk.co.quarator.android.editmytopics.network

import android.net.Uri

/**
 * The topic search request for a query: the configured search url with the query ("q", as the
 * response echoes it) and the api key added as parameters, each encoded.
 */
class TopicsSearchUrlTransformer {
    operator fun invoke(url: String, apiKey: String, query: String): String =
        Uri.parse(url).buildUpon()
            .appendQueryParameter("q", query)
            .appendQueryParameter("api_key", apiKey)
            .build()
            .toString()
}
