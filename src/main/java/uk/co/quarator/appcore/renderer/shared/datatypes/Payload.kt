/*
 * Pairs a type string with untyped data, which may be null.
 */
package uk.co.quarator.appcore.renderer.shared.datatypes

data class Payload(val type: String, val data: Any?)
