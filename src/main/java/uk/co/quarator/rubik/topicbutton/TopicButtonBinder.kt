/*
 * Turns TopicButton items in a content list into interactive follow buttons. The binder factory
 * takes an EventDispatcher and builds an adapter delegate that claims only TopicButton items and
 * creates one TopicButtonComponent per view holder. On each bind, the item becomes a view model,
 * the click is wired to dispatch its follow event, and the button is drawn for the current state.
 */
package uk.co.quarator.rubik.topicbutton

import android.content.Context
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.TopicButton
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toFollowEvent

/**
 * The match predicate ignores position and list, so any Content that is a TopicButton is bound
 * here.
 */
private fun createAdapterDelegate(eventDispatcher: EventDispatcher): AdapterDelegate<List<Content>> =
    DslListAdapterDelegate<Content, Content>(
        -1,
        { item, _, _ -> item is TopicButton },
        { bindHolder(eventDispatcher, this) },
        { parent, _ -> createButtonView(parent!!.context) }
    )

private fun createButtonView(context: Context) = TopicButtonComponent(context)

private fun bindHolder(
    eventDispatcher: EventDispatcher,
    topicButtonViewHolder: DslComponentViewHolder
) = topicButtonViewHolder.bind { bindItem(topicButtonViewHolder, eventDispatcher, it) }

private fun bindItem(
    topicButtonViewHolder: DslComponentViewHolder,
    eventDispatcher: EventDispatcher,
    payload: List<Any>?
) {
    // The cast relies on the delegate's TopicButton check; the payload argument is unused, so
    // every bind redraws fully.
    val item = (topicButtonViewHolder.item as TopicButton).toViewModel()

    val component = topicButtonViewHolder.itemView as TopicButtonComponent
    // The listener is set before render because setOnClickListener makes a view clickable;
    // rendering afterwards lets Loading's disableButtonClick take effect.
    component
        .followClickEvent(
            buttonState = item.buttonState,
            title = item.title,
            listener = {
                dispatchFollowEvent(eventDispatcher, item)
            }
        )
    component.render(item)
}

private fun dispatchFollowEvent(
    eventDispatcher: EventDispatcher,
    item: TopicButtonCellViewModel
) = eventDispatcher.dispatch(toFollowEvent(item.followClickEvent))

/**
 * The dispatcher passed in by the factory is captured by every holder the delegate binds.
 */
fun topicButtonBinder(): BinderFactory = BinderFactory { createAdapterDelegate(it) }
