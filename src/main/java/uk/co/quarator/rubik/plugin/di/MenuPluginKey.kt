package uk.co.quarator.rubik.plugin.di

import dagger.MapKey
import kotlin.reflect.KClass
import uk.co.quarator.rubik.plugin.MenuPlugin

/**
 * Keys a menu plugin in the screen's menu plugin map by the plugin's own class.
 */
@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class MenuPluginKey(val value: KClass<out MenuPlugin>)
