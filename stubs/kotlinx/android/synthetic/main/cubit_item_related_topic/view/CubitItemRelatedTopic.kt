/*
 * Stand-in for Kotlin Android Extensions' synthetic views of layout cubit_item_related_topic (the
 * plugin is gone from Kotlin 2): each property looks its view up by id in the view it is read on.
 */
package kotlinx.android.synthetic.main.cubit_item_related_topic.view

import android.view.View
import android.widget.TextView
import kotlinx.android.extensions.syntheticView

val View.related_topic_title: TextView
    get() = syntheticView("related_topic_title")
