/*
 * Holds a container's child content and its outer spacing; since ContainerData is itself Content,
 * one container can sit among another container's items.
 */
package uk.co.quarator.appcore.renderer.component.container.datatypes

import uk.co.quarator.appcore.renderer.component.container.ContainerPlugin
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * Omitted spacing arguments take ContainerPlugin's defaults, read each time an instance is built.
 */
data class ContainerData(
    val items: List<Content>,
    val horizontalOuterSpacing: Spacing = ContainerPlugin.defaultHorizontalOuterSpacing,
    val verticalOuterSpacing: Spacing = ContainerPlugin.defaultVerticalOuterSpacing,
) : Content
