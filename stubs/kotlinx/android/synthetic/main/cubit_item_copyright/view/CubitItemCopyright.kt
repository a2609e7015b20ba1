/*
 * Stand-in for Kotlin Android Extensions' synthetic views of layout cubit_item_copyright (the
 * plugin is gone from Kotlin 2): each property looks its view up by id in the view it is read on.
 */
package kotlinx.android.synthetic.main.cubit_item_copyright.view

import android.view.View
import com.google.android.material.textview.MaterialTextView
import kotlinx.android.extensions.syntheticView

val View.copyright_item_title: MaterialTextView
    get() = syntheticView("copyright_item_title")
