/*
 * Component event pairing an Action with a Content value.
 */
package uk.co.quarator.rubik.plugin.component.event

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.uiaction.Action

data class Follow(val action: Action, val content: Content) : ComponentEvent
