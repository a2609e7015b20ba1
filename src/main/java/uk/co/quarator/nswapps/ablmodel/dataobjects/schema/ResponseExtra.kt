package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Extra data sent beside a response's items, referred to by the items' presentations.
 */
@Serializable
@Keep
sealed interface ResponseExtra
