/*
 * Delegates a property to a TextView's text. Setting it also hides the view (GONE) for null or
 * empty text and shows it otherwise, and writing with no view throws.
 */
package uk.co.quarator.cubit.view.common

import android.view.View
import android.widget.TextView
import kotlin.reflect.KProperty

class ToggleVisibilityOnTextChangedDelegate(private val getView: () -> TextView?) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): CharSequence? =
        getView()?.text

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: CharSequence?) {
        val view = getView() ?: throw UninitializedPropertyAccessException("TextView has not been initialised")
        view.visibility = if(value.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.text = value
    }
}
