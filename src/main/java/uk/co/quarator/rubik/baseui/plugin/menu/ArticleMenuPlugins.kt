/*
 * Passes Android options-menu callbacks to each injected menu plugin, and lets callers fetch a
 * plugin by its class.
 */
package uk.co.quarator.rubik.baseui.plugin.menu

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Provider
import uk.co.quarator.rubik.plugin.MenuPlugin

@Reusable
class ArticleMenuPlugins @Inject constructor(
        val plugins: Map<Class<out MenuPlugin>, @JvmSuppressWildcards Provider<MenuPlugin>>) {

    inline fun <reified T : MenuPlugin> get(): T? = plugins[T::class.java]?.get() as T?

    fun inflateMenus(activity: Activity?, menu: Menu?): Boolean {
        // Each plugin inflates into the same menu, so their items add up; the method always
        // returns true.
        plugins.forEach {
            it.value.get().onCreateOptionsMenu(activity, activity?.menuInflater, menu)
        }

        return true
    }

    fun onItemSelected(activity: Activity?, menuItem: MenuItem?): Boolean {
        plugins.forEach {
            // The first plugin that handles the item stops the loop, so later plugins never see
            // it.
            if (it.value.get().onOptionsItemSelected(activity, menuItem)) {
                return true
            }
        }

        return false
    }
}
