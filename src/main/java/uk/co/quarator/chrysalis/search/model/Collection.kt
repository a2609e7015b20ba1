package uk.co.quarator.chrysalis.search.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A search answer in the Collection+JSON form: its version, the queries it offers, its items (each
 * a list of name/value data) and meta entries such as the total number of results. Every part may
 * be missing, and a missing list stays null rather than empty.
 */
@Serializable
@Keep
data class Collection(
    val version: String? = null,
    val queries: List<Queries>? = null,
    val items: List<Items>? = null,
    val meta: List<Meta>? = null
)

/** A query the collection offers: its url, its relation and its data. */
@Serializable
@Keep
data class Queries(
    val href: String? = null,
    val rel: String? = null,
    val data: List<Data>? = null
)

/** One result: its fields as name/value data. */
@Serializable
@Keep
data class Items(
    val data: List<Data>? = null
)

/** A named value (with the prompt a form would show for it). */
@Serializable
@Keep
data class Data(
    val name: String? = null,
    val prompt: String? = null,
    val value: String? = null
)

/** A named number about the whole answer, such as "total_results". */
@Serializable
@Keep
data class Meta(
    val name: String? = null,
    val value: Int? = null
)
