/*
 * Hosts a Compose-drawn screen inside a classic Android view hierarchy. Once initialise is given a
 * state holder and a renderer factory, Content applies the renderer's theme and draws
 * AppCoreScreen. Until both are set, it draws nothing. Interaction events raised by the renderer
 * are routed back to the state holder through forwardEvent.
 */
package uk.co.quarator.appcore.renderer.integrations

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

import uk.co.quarator.appcore.renderer.integrations.ui.AppCoreScreen
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.AppCoreRendererFactory
import uk.co.quarator.appcore.renderer.shared.interaction.InteractionEvent

class AppCoreScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {
    private var uiStateHolder: AppCoreScreenUIStateHolder? = null
    private var renderer: AppCoreRenderer? = null

    private fun forwardEvent(
        uiStateHolder: AppCoreScreenUIStateHolder,
        event: InteractionEvent,
    ) {
        uiStateHolder.onEvent(event)
    }

    @Composable
    override fun Content() {
        // Copying the mutable fields to locals lets the null checks smart-cast, and keeps both
        // values fixed for this composition.
        val uiStateHolder = uiStateHolder
        val renderer = renderer
        if (uiStateHolder != null && renderer != null) {
            val theme = renderer.theme
            theme.Apply {
                AppCoreScreen(
                    uiStateHolder = uiStateHolder,
                    renderer = renderer,
                )
            }
        }
    }

    fun initialise(
        appCoreScreenUIStateHolder: AppCoreScreenUIStateHolder,
        rendererFactory: AppCoreRendererFactory
    ) {
        // The callback captures the holder passed here, not the field, so events still reach it
        // even though the field is assigned only afterwards.
        renderer = rendererFactory.renderer {
            forwardEvent(
                uiStateHolder = appCoreScreenUIStateHolder,
                event = it,
            )
        }
        uiStateHolder = appCoreScreenUIStateHolder
    }
}
