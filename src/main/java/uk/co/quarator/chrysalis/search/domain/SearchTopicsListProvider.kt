package uk.co.quarator.chrysalis.search.domain

import uk.co.quarator.chrysalis.search.model.ColdStateResponse

/**
 * Supplies the topics shown before a query is typed.
 */
interface SearchTopicsListProvider {
    suspend fun getColdStateTopics(): Result<ColdStateResponse?>
}
