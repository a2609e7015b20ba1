/*
 * Serializable wrapper holding one expertise entry as a Text value.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import kotlinx.serialization.Serializable

@Serializable
data class Expertise(val text: Text)
