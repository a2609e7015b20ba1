/*
 * Property delegate backed by a TextView's text, with the view looked up on each access; reading
 * with no view yields null, and writing with no view throws UninitializedPropertyAccessException.
 */
package uk.co.quarator.cubit.view.common

import android.widget.TextView
import kotlin.reflect.KProperty

class TextChangedDelegate(private val getView: () -> TextView?) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): CharSequence? =
        getView()?.text

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: CharSequence?) {
        val view = getView() ?: throw UninitializedPropertyAccessException("TextView has not been initialised")
        view.text = value
    }
}
