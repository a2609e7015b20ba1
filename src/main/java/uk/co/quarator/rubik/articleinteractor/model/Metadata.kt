/*
 * Metadata value holder whose id defaults to an empty string, while every other property defaults
 * to null.
 */
package uk.co.quarator.rubik.articleinteractor.model

data class Metadata(
        val id: String = "",
        val type: String? = null,
        val name: String? = null,
        val homeIndex: String? = null,
        val shareUrl: String? = null,
        val analytics: Analytics? = null,
        val allowAdvertising: Boolean? = null
) {
}
