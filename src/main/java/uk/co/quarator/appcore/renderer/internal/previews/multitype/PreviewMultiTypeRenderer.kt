/*
 * Supplies sample lists that mix cat and dog content and builds renderers that can draw both types
 * alongside one extra plugin. baseRendererBuilder registers CatPlugin and DogPlugin, both given
 * the same behaviour's modifier. multiTypeRenderer adds the caller's plugin under its own content
 * class, then calls build.
 */
package uk.co.quarator.appcore.renderer.internal.previews.multitype

import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour
import uk.co.quarator.appcore.renderer.shared.datatypes.Content

/**
 * [PreviewMultiTypeRenderer] allows for easy previewing of a MultiType renderer
 *
 * All methods in this object should not be used outside of the PreviewDatatype*.kt files and previews
 */
internal object PreviewMultiTypeRenderer {

    /**
     * Twelve mixed items whose randomNumber values are drawn once, when this object is first
     * initialised.
     */
    val previewContentLarge = listOf(
        PreviewDatatypeCat("Abyssinian"),
        PreviewDatatypeDog("Alsatian"),
        PreviewDatatypeCat("Bengal"),
        PreviewDatatypeCat("British Shorthair"),
        PreviewDatatypeDog("Bulldog"),
        PreviewDatatypeCat("Chartreux"),
        PreviewDatatypeDog("Greyhound"),
        PreviewDatatypeDog("Labrador"),
        PreviewDatatypeCat("Persian"),
        PreviewDatatypeDog("Poodle"),
        PreviewDatatypeCat("Ragdoll"),
        PreviewDatatypeCat("Siamese")
    )
    /**
     * Same breeds and order as previewContentLarge, but randomNumber is fixed at 3 for every item,
     * so items differ only in type and breed.
     */
    val previewContentLargeSameHeight = listOf(
        PreviewDatatypeCat("Abyssinian", 3),
        PreviewDatatypeDog("Alsatian", 3),
        PreviewDatatypeCat("Bengal", 3),
        PreviewDatatypeCat("British Shorthair", 3),
        PreviewDatatypeDog("Bulldog", 3),
        PreviewDatatypeCat("Chartreux", 3),
        PreviewDatatypeDog("Greyhound", 3),
        PreviewDatatypeDog("Labrador", 3),
        PreviewDatatypeCat("Persian", 3),
        PreviewDatatypeDog("Poodle", 3),
        PreviewDatatypeCat("Ragdoll", 3),
        PreviewDatatypeCat("Siamese", 3)
    )

    /**
     * Three-item subset mixing both types, each with a random number.
     */
    val previewContentSmall = listOf(
        PreviewDatatypeCat("Abyssinian"),
        PreviewDatatypeDog("Bulldog"),
        PreviewDatatypeCat("Chartreux")
    )

    /**
     * Returns the unbuilt builder, so callers can register more plugins before calling build.
     */
    fun baseRendererBuilder(behaviour: Behaviour) = AppCoreRendererImpl.Builder().apply {
        pluginMap[PreviewDatatypeCat::class] =
            CatPlugin(behaviour.modifier)

        pluginMap[PreviewDatatypeDog::class] =
            DogPlugin(behaviour.modifier)
    }

    /**
     * Reified T lets T::class act as the plugin key, so the caller passes only the plugin; it is
     * set after the cat and dog plugins.
     */
    inline fun <reified T : Content> multiTypeRenderer(
        yourPlugin: RendererPlugin<T>,
        behaviour: Behaviour
    ) = baseRendererBuilder(behaviour)
        .apply {
            // Here we register the given plugin for its own content type
            pluginMap[T::class] =
                yourPlugin
        }.build()
}
