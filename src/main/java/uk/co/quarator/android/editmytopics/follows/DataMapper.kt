package uk.co.quarator.android.editmytopics.follows

/**
 * Maps a fetched response to the items shown; a response of another type is a failure.
 */
interface DataMapper<T> {
    fun <DataResponse> mapDataResponseToDisplayItems(response: DataResponse): Result<T>
}
