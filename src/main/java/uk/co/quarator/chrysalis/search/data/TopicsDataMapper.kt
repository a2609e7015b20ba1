package uk.co.quarator.chrysalis.search.data

/**
 * Maps a fetched response to the items shown; a response of another type is a failure.
 */
interface TopicsDataMapper<T> {
    fun <DataResponse> mapDataResponseToDisplayItems(response: DataResponse): Result<T>
}
