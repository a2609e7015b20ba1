/*
 * Supplies a BinderFactory whose adapter delegate handles BillboardTopicPromoNews items with a
 * BillboardTopicPromoComponentNews view. On bind, the item is converted to a news view model and
 * rendered. Its click handlers then send navigate events through the dispatcher that the factory
 * was given. On recycle, the view is unbound.
 */
package uk.co.quarator.rubik.topic.billboardpromonews

import android.content.Context
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import uk.co.quarator.rubik.content.topic.BillboardTopicPromoNews
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent
import uk.co.quarator.rubik.plugin.util.Diffable

fun billboardTopicPromoBinderNews(): BinderFactory {
    return BinderFactory { dispatcher -> createDelegate(dispatcher) }
}

private fun createDelegate(dispatcher: EventDispatcher): AdapterDelegate<List<Diffable>> =
        DslListAdapterDelegate(
                -1,
                { item, _, _ -> item is BillboardTopicPromoNews },
                { bindHolder(this, dispatcher) },
                { parent, _ -> createView(parent.context) }
        )

private fun createView(context: Context): View = BillboardTopicPromoComponentNews(context)

private fun bindHolder(holder: DslComponentViewHolder, dispatcher: EventDispatcher) {
    // The view model is rebuilt from the item on every bind, so the click handlers capture the
    // current item's data.
    holder.bind { renderNews(holder, dispatcher) }
    holder.onViewRecycled { unbindHolder(holder) }
}

private fun renderNews(holder: DslComponentViewHolder, dispatcher: EventDispatcher) {
    // These casts depend on the matcher accepting only BillboardTopicPromoNews and on createView
    // producing BillboardTopicPromoComponentNews; any other item or view would throw
    // ClassCastException.
    val news = toBillboardPromoViewModelNews(holder.item as BillboardTopicPromoNews)
    val newsView = holder.itemView as BillboardTopicPromoComponentNews

    newsView.render(news)
    newsView.promoClickEvents { dispatchPromoClick(dispatcher, news) }
    newsView.attributionClickEvents { dispatchAttributionClick(news, dispatcher) }
}

private fun dispatchPromoClick(dispatcher: EventDispatcher, news: BillboardTopicPromoViewModelNews) {
    dispatcher.dispatch(toNavigateEvent(news.linkEvent))
}

private fun dispatchAttributionClick(news: BillboardTopicPromoViewModelNews, dispatcher: EventDispatcher) {
    // Nothing is dispatched when the news model has no attribution event.
    news.attributionLinkEvent?.let { dispatcher.dispatch(toNavigateEvent(it)) }
}

private fun unbindHolder(holder: DslComponentViewHolder) {
    val view = holder.itemView as BillboardTopicPromoComponentNews
    view.unbind()
}
