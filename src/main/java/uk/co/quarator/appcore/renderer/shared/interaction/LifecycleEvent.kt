/*
 * Wraps an Android lifecycle event so it can be passed on as an InteractionEvent.
 */
package uk.co.quarator.appcore.renderer.shared.interaction

import androidx.lifecycle.Lifecycle

data class LifecycleEvent(val event: Lifecycle.Event) : InteractionEvent
