/*
 * Turns a JSON search response from a Reader into a RawSearchResponse for a Repository. The
 * returned Deserialiser reads the whole text, decodes it with one shared Json instance and then
 * rebuilds the result with toRubikSearchResponse. The Json instance is created on first use and
 * then reused by every later decode.
 */
package uk.co.quarator.chrysalis.search.di

import java.io.Reader
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import uk.co.quarator.colca.Repository
import uk.co.quarator.chrysalis.search.model.Collection
import uk.co.quarator.chrysalis.search.model.Data
import uk.co.quarator.chrysalis.search.model.Items
import uk.co.quarator.chrysalis.search.model.Meta
import uk.co.quarator.chrysalis.search.model.Queries
import uk.co.quarator.chrysalis.search.model.RawSearchResponse

internal object RawSearchResponseChrysalisDeserializer {
    /**
     * Built on the first deserialize call and kept for all later ones; a plain lazy delegate
     * guards that first build with a lock.
     */
    private val lazyJson: Json by lazy { createJson() }

    private fun getJson() = lazyJson

    private fun createJson() = Json { configureJson(this) }

    private fun configureJson(builder: JsonBuilder) {
        // Lenient mode accepts loose JSON, such as unquoted keys or string values, which strict
        // mode rejects.
        builder.isLenient = true
        // Keys with no matching model property are skipped, so extra fields in the payload do not
        // make decoding fail.
        builder.ignoreUnknownKeys = true
    }

    fun createDeserializer() = object : Repository.Deserialiser<RawSearchResponse> {
        override fun extract(reader: Reader): RawSearchResponse {
            // Reads the entire stream into memory first; malformed JSON makes decodeFromString
            // throw, and that exception leaves extract unhandled.
            val body = deserialize(reader.readText())
            return body.toRubikSearchResponse()
        }
    }

    internal fun deserialize(text: String) =
        getJson()
            .decodeFromString<RawSearchResponse>(text)

    // Rebuilds the response as fresh copies of every query, item, data and meta entry.
    internal fun RawSearchResponse.toRubikSearchResponse(): RawSearchResponse {

        val collectionVersion = this.collection.version
        // A null queries list stays null and an empty one maps to an empty list; items and meta
        // below follow the same rule.
        val collectionQueries = this.collection.queries?.map {
            val queryHref = it.href
            val queryRel = it.rel
            val queryData = it.data?.map { queryQueryData ->
                Data(
                    name = queryQueryData.name,
                    prompt = queryQueryData.prompt,
                    value = queryQueryData.value
                )
            }
            val queries = Queries(
                href = queryHref,
                rel = queryRel,
                data = queryData
            )
            return@map queries
        }

        val collectionItems = this.collection.items?.map {
            val data = it.data?.map { itemData ->
                Data(
                    name = itemData.name,
                    prompt = itemData.prompt,
                    value = itemData.value
                )
            }
            val items = Items(
                data = data
            )
            return@map items
        }

        val collectionMeta = this.collection.meta?.map {
            val metaName = it.name
            val metaValue = it.value
            val meta = Meta(
                name = metaName,
                value = metaValue
            )
            return@map meta
        }

        // The version string is passed through unchanged.
        val collection = Collection(
            version = collectionVersion,
            queries = collectionQueries,
            items = collectionItems,
            meta = collectionMeta
        )


        return RawSearchResponse(collection = collection)
    }
}
