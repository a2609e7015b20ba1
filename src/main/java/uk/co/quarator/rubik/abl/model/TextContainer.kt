/*
 * A content item wrapping a Text with an optional container type.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class TextContainer(
    val containerType: String? = null,
    val text: Text
) : ContentItem
