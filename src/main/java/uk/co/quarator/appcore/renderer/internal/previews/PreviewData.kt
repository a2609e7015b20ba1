package uk.co.quarator.appcore.renderer.internal.previews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import uk.co.quarator.appcore.renderer.internal.showcase.CaptionedContent
import uk.co.quarator.appcore.renderer.shared.datatypes.Content

/**
 * Sample contents of one component, each with a caption, for its previews.
 */
internal abstract class PreviewData<T : Content> : PreviewParameterProvider<CaptionedContent<T>>
