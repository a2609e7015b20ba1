/*
 * Holds a tracker's type as a string and its payload as a map from string keys to string values.
 */
package uk.co.quarator.appcore.renderer.shared.datatypes

data class Tracker(
        val type: String,
        val payload: Map<String, String>
)
