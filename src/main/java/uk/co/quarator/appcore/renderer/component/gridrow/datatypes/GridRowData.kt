package uk.co.quarator.appcore.renderer.component.gridrow.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.theme.api.model.CustomTheme

/**
 * A row of components side by side: the gaps between and around the children, the space above and
 * below the row, and the theme forced on the row, if any.
 */
data class GridRowData(
    val children: List<Content>,
    val verticalGap: Spacing,
    val horizontalGap: Spacing,
    val topPadding: Spacing,
    val bottomPadding: Spacing,
    val customTheme: CustomTheme? = null,
) : Content
