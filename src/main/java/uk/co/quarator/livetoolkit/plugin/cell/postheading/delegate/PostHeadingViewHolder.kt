/*
 * Holds the time, title, subtitle and byline views of a post heading cell so an adapter can bind
 * them without repeated lookups.
 */
package uk.co.quarator.livetoolkit.plugin.cell.postheading.delegate

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.rubik.plugin.cell.postheading.view.BylineView

/**
 * As a data class, equality and hash come from the five views.
 */
data class PostHeadingViewHolder(
    private val view: View,
    val timeView: TextView,
    val titleView: TextView,
    val subtitleView: TextView,
    val bylineView: BylineView
) : RecyclerView.ViewHolder(view)
