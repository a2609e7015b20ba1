/*
 * Property delegate over a TextView's text that also hides the view whenever the value set is null
 * or empty, and shows it otherwise.
 */
package uk.co.quarator.rubik.plugin.common

import android.view.View
import android.widget.TextView

import kotlin.UninitializedPropertyAccessException
import kotlin.reflect.KProperty

class ToggleVisibilityOnTextChangedDelegate(
        private val getView: () -> TextView?
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): CharSequence? {
        return getView()?.text
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: CharSequence?) {
        val view = getView() ?: throw UninitializedPropertyAccessException("TextView has not been initialised")
        // Example: setting "" gives GONE and setting "Hi" gives VISIBLE; GONE also gives up the
        // layout space, unlike INVISIBLE.
        view.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.text = value
    }
}
