/*
 * Pairs one Content item with an optional, nullable caption.
 */
package uk.co.quarator.appcore.renderer.internal.showcase

import uk.co.quarator.appcore.renderer.shared.datatypes.Content

internal data class CaptionedContent<T : Content>(
    val content: T,
    val caption: String?
)
