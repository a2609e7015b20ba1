/*
 * Plain, non-serializable request identified by a single string id.
 */
package uk.co.quarator.chrysalis.abl.model

data class Request(val id: String)
