package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.component.section.header.datatypes.SectionHeaderData
import uk.co.quarator.appcore.renderer.component.section.header.elements.SectionHeaderTitleContainer
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent

/**
 * Draws a section header; one with a link shows a chevron, and tapping it opens the link through
 * the renderer's event receiver.
 */
class SectionHeaderPlugin : RendererPlugin<SectionHeaderData> {
    @Composable
    override fun Composable(content: SectionHeaderData, renderer: AppCoreRenderer) {
        val link = content.link
        SectionHeaderCell(
            cellSpacing = CellSpacing(
                top = content.verticalOuterSpacing,
                bottom = content.verticalOuterSpacing,
                start = content.horizontalOuterSpacing,
                end = content.horizontalOuterSpacing,
            ),
        ) {
            SectionHeader(
                title = content.text,
                subtitle = content.subtitle,
                onMoreClicked = link?.let { { renderer.eventReceiver.handleEvent(OpenLinkEvent(it)) } },
            )
        }
    }
}

/**
 * A header's cell: the header with the given outer spacing, across the whole width.
 */
@Composable
fun SectionHeaderCell(
    cellSpacing: CellSpacing,
    cell: @Composable () -> Unit,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(cellSpacing.outerSpacing()),
    ) {
        cell()
    }
}

/**
 * The title, and below it the subtitle where there is one. With onMoreClicked the header is
 * clickable and shows a chevron.
 */
@Composable
fun SectionHeader(
    title: String,
    subtitle: String?,
    onMoreClicked: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val clickModifier = if (onMoreClicked != null) Modifier.clickable(onClick = onMoreClicked) else Modifier
    Column(modifier.then(clickModifier)) {
        SectionHeaderTitleContainer(title = title, includeChevron = onMoreClicked != null)
        if (subtitle != null) {
            Text(
                text = subtitle,
                style = AppCoreTheme.typography.bodySmall,
                color = AppCoreTheme.colors.onSurfaceVariant,
            )
        }
    }
}

/**
 * Sample headers that the cell previews draw.
 */
internal object SectionHeaderCellPreviews {
    @Composable
    fun headerContent() = SectionHeader(title = "Header Title", subtitle = null, onMoreClicked = {})

    @Composable
    fun alternateHeaderContent() =
        SectionHeader(title = "Another Header Title", subtitle = "With a subtitle", onMoreClicked = null)
}
