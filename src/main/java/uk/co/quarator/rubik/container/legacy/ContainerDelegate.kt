/*
 * Shows a ContainerViewModel as a single row whose view is a ContainerComponent that lays out its
 * own children. onCreateViewHolder gives each new component the plugin map, this delegate's
 * itemEvents subject and mapModels. onBindViewHolder renders the model into the component, and
 * onViewRecycled unbinds it. Events that child cells send into itemEvents reach navigateOnClick,
 * and only click events are passed on to the navigator.
 */
package uk.co.quarator.rubik.container.legacy

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.subjects.PublishSubject
import javax.inject.Provider
import uk.co.quarator.rubik.container.ContainerComponent
import uk.co.quarator.rubik.container.ContainerViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

internal class ContainerDelegate(
        private val plugins: Map<Class<out Content>, @JvmSuppressWildcards Provider<CellPlugin>>,
        private val navigator: Navigator
) : AbsListItemAdapterDelegate<ContainerViewModel, Diffable, ContainerDelegate.ViewHolder>() {

    /**
     * There is one subject per delegate, and every component this delegate creates shares it.
     */
    private val itemEvents: PublishSubject<PluginItemEvent> = PublishSubject.create()

    init {
        // The subscription is made once, here, and is never disposed, so it lasts as long as the
        // subject.
        subscribeToEvents()
    }

    @SuppressLint("CheckResult")
    private fun subscribeToEvents() {
        itemEvents
                .subscribe(::navigateOnClick)
    }

    private fun navigateOnClick(event: PluginItemEvent) {
        if (event is PluginItemEvent.ItemClickEvent)
            navigator.navigateTo(event)
    }

    /**
     * A plugin is found by the content's exact runtime class, so a subclass with no entry of its
     * own is dropped. For example, with contents [a, b, c] where only a and c have plugins, the
     * result is [map(a), map(c)] in their original order.
     */
    internal fun mapModels(model: ContainerViewModel): List<Diffable> {
        val contents = model.contents
        val items: MutableList<Diffable> = mutableListOf()
        contents.forEach { content ->
            plugins[content.javaClass]?.get()?.map(content)?.let { items.add(it) }
        }

        return items
    }

    internal class ViewHolder(val component: ContainerComponent) : RecyclerView.ViewHolder(component)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.component?.unbind()
    }

    /**
     * Only the item's type decides the match; the list and the position are not used.
     */
    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean {
        return item is ContainerViewModel
    }

    override fun onBindViewHolder(model: ContainerViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.component.render(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        // A new component is built for each holder, using the parent's context.
        val container = ContainerComponent(context)

        container.configurePlugins(plugins, itemEvents, ::mapModels)

        return ViewHolder(container)
    }
}
