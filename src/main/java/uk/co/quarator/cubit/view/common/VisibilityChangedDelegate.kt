/*
 * Property delegate over a view's visibility flag, looked up on each access; reading with no view
 * reports View.GONE, and writing with no view throws.
 */
package uk.co.quarator.cubit.view.common

import android.view.View
import kotlin.reflect.KProperty

class VisibilityChangedDelegate(private val getView: () -> View?) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int =
        getView()?.visibility ?: View.GONE

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        getView()?.let { it.visibility = value }
            ?: throw UninitializedPropertyAccessException("View has not been initialised")
    }
}
