/*
 * Claims list items that are HeadlineCellViewModel instances and creates a HeadlineCellViewHolder
 * over a code-built HeadlineLayout for each. Every holder shares this delegate's image loader and
 * navigator.
 */
package uk.co.quarator.rubik.plugin.cell.headline.ui

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.headline.presentation.HeadlineCellViewModel
import uk.co.quarator.rubik.plugin.util.Navigator

/**
 * With no imageLoader, holders skip loading the author image.
 */
class HeadlineAdapterDelegate(private val imageLoader: ImageLoader<Diffable>? = null, private val navigator: Navigator)
    : AbsListItemAdapterDelegate<Diffable, HeadlineCellViewModel, HeadlineCellViewHolder>() {

    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int) = (item is HeadlineCellViewModel)

    /**
     * Payloads are ignored, so every bind redraws the whole cell.
     */
    override fun onBindViewHolder(headline: HeadlineCellViewModel, viewHolder: HeadlineCellViewHolder, payloads: MutableList<Any>) = viewHolder.bind(headline)

    override fun onCreateViewHolder(parent: ViewGroup) = HeadlineCellViewHolder(imageLoader, navigator,
            HeadlineLayout(parent.context))
}
