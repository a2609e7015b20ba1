/*
 * Fills the endpoint template's placeholders with the request's query and page.
 */
@file:JvmName("SearchUrlBuilderKt")

package uk.co.quarator.rubik.search.interactor.mapper

import uk.co.quarator.rubik.search.interactor.model.SearchRequest

/**
 * If a placeholder is missing, the endpoint is left unchanged.
 */
val searchUrlBuilder: (String, SearchRequest) -> String = { searchEndpoint, searchRequest ->
    searchEndpoint
        .replace("{search_query}", searchRequest.query)
        .replace("{start_offset}", searchRequest.page.toString())
}
