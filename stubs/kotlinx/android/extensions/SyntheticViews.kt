/*
 * Stand-in for Kotlin Android Extensions' synthetic views (the plugin is gone from Kotlin 2).
 * The properties under kotlinx.android.synthetic.main.<layout>.view look their view up by id
 * name inside the view they are read on, as the plugin's generated code did.
 */
package kotlinx.android.extensions

import android.view.View

/**
 * The view with the id resource [idName] inside this view.
 * @throws IllegalStateException when no such view is there, as a non-null synthetic property did
 */
fun <T : View> View.syntheticView(idName: String): T {
    val id = resources.getIdentifier(idName, "id", context.packageName)
    return findViewById(id) ?: throw IllegalStateException("No view with id $idName")
}
