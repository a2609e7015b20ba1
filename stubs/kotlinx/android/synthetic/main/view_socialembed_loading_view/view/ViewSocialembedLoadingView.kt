/*
 * Stand-in for Kotlin Android Extensions' synthetic views of layout view_socialembed_loading_view
 * (the plugin is gone from Kotlin 2): each property looks its view up by id in the view it is
 * read on.
 */
package kotlinx.android.synthetic.main.view_socialembed_loading_view.view

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import kotlinx.android.extensions.syntheticView

val View.errorView: TextView
    get() = syntheticView("errorView")

val View.loaderView: ProgressBar
    get() = syntheticView("loaderView")
