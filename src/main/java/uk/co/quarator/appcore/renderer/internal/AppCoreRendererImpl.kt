/*
 * Renders Content values through plugins registered per class and fans out interaction events to
 * handlers. Builder collects plugins, event handlers and two themes, then build passes them to the
 * private constructor. ComposableForData looks up the plugin for the value's runtime class and
 * asks it to draw, passing the renderer itself. Events sent to eventReceiver go to every
 * registered handler in the order they were added.
 */
package uk.co.quarator.appcore.renderer.internal

import androidx.compose.runtime.Composable
import kotlin.reflect.KClass
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreThemeImpl
import uk.co.quarator.appcore.renderer.internal.appcoretheme.PageThemeImpl
import uk.co.quarator.appcore.renderer.internal.theme.DefaultTheme
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.appcoretheme.PublishedAppCoreTheme
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.PageTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.interaction.EventHandler
import uk.co.quarator.appcore.renderer.shared.interaction.InteractionEvent
import uk.co.quarator.appcore.renderer.shared.theme.PublishedAppTheme
import uk.co.quarator.appcore.renderer.theme.api.model.Service

@Suppress("UNCHECKED_CAST")
internal class AppCoreRendererImpl private constructor(
    private val plugins: Map<KClass<out Content>, RendererPlugin<out Content>>,
    private val eventHandlers: List<EventHandler>,
    override val theme: PublishedAppTheme,
    override val appCoreTheme: PublishedAppCoreTheme,
) : AppCoreRenderer {

    /**
     * The lookup uses the exact runtime class, so a subclass of a registered type finds no plugin
     * unless it is registered itself. The cast is unchecked and relies on registerPlugin pairing
     * each class with a plugin for that same type.
     */
    private fun <T : Content> findPlugin(type: T): RendererPlugin<T>? = plugins[type::class] as? RendererPlugin<T>
    override val eventReceiver: EventHandler = EventHandler { event -> dispatchEvent(this, event) }

    @Composable
    override fun ComposableForData(data: Content) {
        // When no plugin matches, the elvis yields Unit and nothing is drawn for that value.
        return findPlugin(data)?.Composable(data, this) ?: Unit
    }

    /**
     * Unless overridden, the renderer gets DefaultTheme and a neutral AppCoreThemeImpl.
     */
    class Builder {
        private val plugins = pluginSet()
        private val eventHandlers: MutableList<EventHandler> = mutableListOf()
        private var theme: PublishedAppTheme = DefaultTheme()
        private var appCoreTheme: PublishedAppCoreTheme = AppCoreThemeImpl()

        fun build(): AppCoreRendererImpl {
            return AppCoreRendererImpl(plugins, eventHandlers, theme, appCoreTheme)
        }

        /**
         * Returns the same map that build hands to the renderer, so writes through it register
         * plugins.
         */
        val pluginMap: HashMap<KClass<out Content>, RendererPlugin<out Content>>
            get() = plugins

        /**
         * The reified T fixes the key at the call site: registerPlugin<Foo>(p) stores p under
         * Foo::class.
         */
        inline fun <reified T : Content> registerPlugin(plugin: RendererPlugin<T>) = apply {
            registerPlugin(T::class, plugin)
        }

        fun <T : Content> registerPlugin(
            datatype: KClass<T>,
            plugin: RendererPlugin<T>,
        ) = apply {
            // Registering a class again replaces its earlier plugin.
            pluginMap[datatype] = plugin
        }

        /**
         * Only spacing and minimum expanded width are copied from pageTheme. A later call replaces
         * the theme from an earlier one.
         */
        fun withAppCoreTheme(pageTheme: PageTheme, service: Service):Builder = apply {
            appCoreTheme = AppCoreThemeImpl(
                PageThemeImpl(
                    pageTheme.appCorePageSpacing,
                    pageTheme.minimumExpandedScreenWidth
                ),
                service
            )
        }

        /**
         * The same handler added twice receives each event twice.
         */
        fun withEventHandler(eventHandler: EventHandler):Builder = apply {
            eventHandlers.add(eventHandler)
        }

        fun withTheme(theme: PublishedAppTheme):Builder = apply {
            this.theme = theme
        }


    }

    companion object {
        /**
         * With no handlers registered, the event is dropped.
         */
        private fun dispatchEvent(
            impl: AppCoreRendererImpl,
            event: InteractionEvent,
        ) {
            for (handler in impl.eventHandlers) {
                handler.handleEvent(event)
            }
        }
    }
}
