/*
 * Carries a ScrollInfo as an InteractionEvent, so scroll details can be passed on with other
 * interactions.
 */
package uk.co.quarator.appcore.renderer.shared.interaction

import uk.co.quarator.appcore.renderer.shared.datatypes.ScrollInfo

data class ScrollEvent(val scrollInfo: ScrollInfo) : InteractionEvent
