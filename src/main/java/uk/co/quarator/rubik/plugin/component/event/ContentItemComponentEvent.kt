/*
 * Component event that carries one Content value.
 */
package uk.co.quarator.rubik.plugin.component.event

import uk.co.quarator.rubik.content.Content

data class ContentItemComponentEvent(val content: Content) : ComponentEvent
