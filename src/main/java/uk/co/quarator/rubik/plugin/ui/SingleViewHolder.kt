package uk.co.quarator.rubik.plugin.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A ViewHolder for a single view.
 *
 * This can be used to construct a recycler view where each item is just a single view
 * created in code.
 */
public class SingleViewHolder<T : View> public constructor(public val layout: T) : RecyclerView.ViewHolder(layout)
