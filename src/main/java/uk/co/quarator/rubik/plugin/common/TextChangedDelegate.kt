/*
 * Property delegate that forwards get and set of a CharSequence to a TextView's text, fetching the
 * view from the lambda on every access.
 */
package uk.co.quarator.rubik.plugin.common

import android.widget.TextView

import kotlin.UninitializedPropertyAccessException
import kotlin.reflect.KProperty

class TextChangedDelegate(
        private val getView: () -> TextView?
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): CharSequence? {
        return getView()?.text
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: CharSequence?) {
        // Setting before the view exists throws, while getting just yields null.
        val view = getView() ?: throw UninitializedPropertyAccessException("TextView has not been initialised")
        view.text = value
    }
}
