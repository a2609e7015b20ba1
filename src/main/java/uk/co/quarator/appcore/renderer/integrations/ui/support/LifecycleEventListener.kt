/*
 * Registers one LifecycleEventEffect per lifecycle event except ON_DESTROY and forwards each event
 * to the screen's UI state holder wrapped as a LifecycleEvent.
 */
package uk.co.quarator.appcore.renderer.integrations.ui.support

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import uk.co.quarator.appcore.renderer.integrations.AppCoreScreenUIStateHolder
import uk.co.quarator.appcore.renderer.shared.interaction.LifecycleEvent

@Composable
fun LifecycleEventListener(uiStateHolder: AppCoreScreenUIStateHolder) {
    Lifecycle.Event.entries
        .filter { it != Lifecycle.Event.ON_DESTROY }
        .forEach { event ->
            LifecycleEventEffect(event) {
                uiStateHolder.onEvent(LifecycleEvent(event))
            }
        }
}
