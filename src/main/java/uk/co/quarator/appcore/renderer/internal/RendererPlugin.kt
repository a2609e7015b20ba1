package uk.co.quarator.appcore.renderer.internal

import androidx.compose.runtime.Composable
import kotlin.reflect.KClass
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Content

/**
 * Draws one type of content item.
 */
interface RendererPlugin<T : Content> {
    @Composable
    fun Composable(data: T, renderer: AppCoreRenderer)
}

/**
 * An empty plugin register, keyed by the exact content class.
 */
internal fun pluginSet(): HashMap<KClass<out Content>, RendererPlugin<out Content>> = HashMap()
