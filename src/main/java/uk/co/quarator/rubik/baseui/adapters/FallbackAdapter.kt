/*
 * Adapter delegate that accepts every Content item and shows it as an empty View, logging each
 * time it creates a view holder.
 */
package uk.co.quarator.rubik.baseui.adapters

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import timber.log.Timber

import uk.co.quarator.rubik.content.Content

class FallbackAdapter : AbsListItemAdapterDelegate<Content, Content, FallbackAdapter.ViewHolder>() {

    /**
     * Always true; as a fallback delegate it is only used once no other delegate has accepted the
     * item.
     */
    override fun isForViewType(item: Content, items: List<Content>, position: Int): Boolean {
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        Timber.d("Item not supported, rendering with FallbackAdapter.")
        return ViewHolder(View(parent.context))
    }

    /**
     * Nothing to bind, since the placeholder view holds no data.
     */
    override fun onBindViewHolder(item: Content, holder: ViewHolder, payloads: List<Any>) {
    }

    class ViewHolder(component: View) : RecyclerView.ViewHolder(component)
}
