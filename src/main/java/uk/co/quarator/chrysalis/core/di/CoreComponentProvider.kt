package uk.co.quarator.chrysalis.core.di

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Implemented by the Application that owns the [CoreComponent].
 */
interface CoreComponentProvider {
    val coreComponent: CoreComponent
}

/**
 * The core component of the running app; the Application must be a [CoreComponentProvider].
 */
fun provideCoreComponent(context: Context): CoreComponent =
    (context.applicationContext as CoreComponentProvider).coreComponent

fun Activity.provideCoreComponent(): CoreComponent = provideCoreComponent(this)

fun Fragment.provideCoreComponent(): CoreComponent = provideCoreComponent(requireContext())
