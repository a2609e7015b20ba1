/*
 * Property delegate over a view's content description, with the view fetched on each access;
 * reading with no view gives null, and writing with no view throws.
 */
package uk.co.quarator.cubit.view.common

import android.view.View
import kotlin.reflect.KProperty

internal class ContentDescriptionChangedDelegate(private val getView: () -> View?) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): CharSequence? {
        return getView()?.contentDescription
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: CharSequence?) {
        getView()?.let { it.contentDescription = value }
            ?: throw UninitializedPropertyAccessException("View has not been initialised")
    }
}
