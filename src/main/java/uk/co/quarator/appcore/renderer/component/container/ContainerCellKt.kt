/*
 * Four annotated preview blocks each render a ContainerCell around ContainerPreview and differ
 * only in the spacing they pass.
 */
package uk.co.quarator.appcore.renderer.component.container

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.theme.space.spacing.ComponentSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

@BlockData
internal object ContainerCellDefaultBlock :
  Block(content = @Composable {
    /**
     * Passes no spacing argument, so ContainerCell's own parameter default applies.
     */
    ContainerCell(
      content = {
        ContainerPreview()
      }
    )
  })

@BlockData
internal object ContainerCellNoSpacingBlock :
  Block(content = @Composable {
    // Clears only the bottom edge of the plugin's default spacing, and the other edges keep their
    // defaults.
    ContainerCell(
      spacing = ContainerPlugin.defaultComponentSpacing.copy(bottom = Spacing.None),
      content = {
        ContainerPreview()
      }
    )
  })

@BlockData
internal object ContainerCellEndSpacingBlock :
  Block(content = @Composable {
    // Clears only the top edge of the plugin's default spacing.
    ContainerCell(
      spacing = ContainerPlugin.defaultComponentSpacing.copy(top = Spacing.None),
      content = {
        ContainerPreview()
      }
    )
  })

@BlockData
internal object ContainerCellDefaultSpacingBlock :
  Block(content = @Composable {
    // Passes a ComponentSpacing built from its own defaults rather than from ContainerPlugin.
    ContainerCell(
      spacing = ComponentSpacing(),
      content = {
        ContainerPreview()
      }
    )
  })
