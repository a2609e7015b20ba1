package uk.co.quarator.android.editmytopics.dataservices

/**
 * Parses a JSON body; a malformed body is a failure.
 */
interface JsonService<T> {
    fun fromJson(data: String): Result<T>
}
