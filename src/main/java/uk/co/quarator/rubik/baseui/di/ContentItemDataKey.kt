package uk.co.quarator.rubik.baseui.di

import dagger.MapKey
import kotlin.reflect.KClass
import uk.co.quarator.rubik.content.Content

/**
 * Keys a cell plugin in the screen's plugin map by the content class that it shows.
 */
@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class ContentItemDataKey(val value: KClass<out Content>)
