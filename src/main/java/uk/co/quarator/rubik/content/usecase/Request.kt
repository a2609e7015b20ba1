/*
 * Carries the id of a request plus optional selection and display flags.
 */
package uk.co.quarator.rubik.content.usecase

data class Request(
    val id: String
) {
    data class Options(
        val selectedId: String? = null,
        val fetchImagesOnly: Boolean = false,
        val isCompactMode: Boolean = false
    )
}
