/*
 * Dog preview Content with a breed and a randomNumber defaulting to 1–4 inclusive.
 */
package uk.co.quarator.appcore.renderer.internal.previews.multitype

import uk.co.quarator.appcore.renderer.shared.datatypes.Content

data class PreviewDatatypeDog(
    val breed: String,
    val randomNumber: Int = (1..4).random()
) : Content
