/*
 * Property delegate that reads and writes a text view's text through a supplier. Reading gives
 * null when there is no view. Writing sends null as an empty string to setTextIfNot, and throws
 * UninitializedPropertyAccessException when getView() gives no view.
 */
package uk.co.quarator.rubik.plugin.util

import com.google.android.material.textview.MaterialTextView
import kotlin.reflect.KProperty

internal class SetTextIfNotDelegate(private val getView: () -> MaterialTextView?) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): CharSequence? = getView()?.text

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: CharSequence?) {
        getView()?.setTextIfNot(value ?: "")
            ?: throw UninitializedPropertyAccessException("TextView has not been initialised")
    }
}
