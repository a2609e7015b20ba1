/*
 * Pairs a string id with a view held through a weak reference.
 */
package uk.co.quarator.rubik.imageloader.model

import android.view.View
import java.lang.ref.WeakReference

class ViewCapture(val id: String, view: View) {

    val viewReference = WeakReference(view)
}
