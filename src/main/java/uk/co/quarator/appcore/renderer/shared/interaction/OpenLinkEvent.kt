/*
 * Carries an AppCoreLink as an InteractionEvent, so the link can be passed on with other
 * interactions.
 */
package uk.co.quarator.appcore.renderer.shared.interaction

import uk.co.quarator.appcore.renderer.shared.datatypes.AppCoreLink

data class OpenLinkEvent(val link: AppCoreLink) : InteractionEvent
