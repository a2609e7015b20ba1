/*
 * Describes one tracker as a type string plus a string-to-string payload map.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

data class Tracker(val type: String, val payload: Map<String, String>)
