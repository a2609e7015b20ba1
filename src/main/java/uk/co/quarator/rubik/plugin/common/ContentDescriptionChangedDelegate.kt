/*
 * Property delegate that reads and writes a View's content description through a supplier lambda,
 * so the view is fetched on each access rather than held.
 */
package uk.co.quarator.rubik.plugin.common

import android.view.View

import kotlin.UninitializedPropertyAccessException
import kotlin.reflect.KProperty

class ContentDescriptionChangedDelegate(
        private val getView: () -> View?
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): CharSequence? {
        return getView()?.contentDescription
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: CharSequence?) {
        // Reads tolerate a missing view by returning null, but writes throw.
        val view = getView() ?: throw UninitializedPropertyAccessException("View has not been initialised")
        view.contentDescription = value
    }
}
