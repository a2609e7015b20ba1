/*
 * Fetches a URL as text through NetworkService and parses it with JsonService, so both network and
 * parse failures come back as a failed Result.
 */
package uk.co.quarator.chrysalis.mynews.dataservices

import kotlin.reflect.KClass
import uk.co.quarator.android.dataprovider.DataService
import uk.co.quarator.chrysalis.mynews.network.NetworkService

class DataServiceImpl(
    private val jsonService: JsonService,
    private val networkService: NetworkService
) : DataService {

    private fun <T : Any> parseData(data: String, clazz: KClass<T>): T =
        jsonService.fromJson(data, clazz).getOrThrow()

    override suspend fun <T : Any> getData(url: String, clazz: KClass<T>): Result<T> {
        val networkResponse: Result<String> = networkService.getNetworkResponse(url)
        return if (networkResponse.isSuccess) {
            // Catches the exception that parseData's getOrThrow raises, turning it into a failed
            // Result.
            runCatching {
                parseData(data = networkResponse.getOrThrow(), clazz = clazz)
            }
        } else {
            // The cast is harmless because a failed Result carries only its exception.
            @Suppress("UNCHECKED_CAST")
            networkResponse as Result<T>
        }
    }
}
