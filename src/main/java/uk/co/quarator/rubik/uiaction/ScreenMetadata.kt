/*
 * Screen description fields, all nullable and null by default; empty() returns the all-null
 * instance and is static for Java callers.
 */
package uk.co.quarator.rubik.uiaction

data class ScreenMetadata(
    val section: String? = null,
    val contentId: String? = null,
    val contentType: String? = null,
    val counterName: String? = null,
    val pageTitle: String? = null,
    val producer: String? = null
) {
    companion object {
        @JvmStatic
        fun empty(): ScreenMetadata = ScreenMetadata()
    }
}
