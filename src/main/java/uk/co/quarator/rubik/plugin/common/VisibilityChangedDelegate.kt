/*
 * Property delegate that maps an Int visibility value onto a View looked up through the lambda on
 * each access.
 */
package uk.co.quarator.rubik.plugin.common

import android.view.View

import kotlin.UninitializedPropertyAccessException
import kotlin.reflect.KProperty

class VisibilityChangedDelegate(
        private val getView: () -> View?
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        // With no view, reads report GONE rather than failing, while setting without a view
        // throws.
        return getView()?.visibility ?: View.GONE
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        val view = getView() ?: throw UninitializedPropertyAccessException("View has not been initialised")
        view.visibility = value
    }
}
