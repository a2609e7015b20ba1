/*
 * Converts a list of search menu items into parallel New* types, encodes them as pretty-printed
 * JSON and writes the result to the log. Sections and items become NewTopicSection and
 * NewTopicItem, and their links become NewLink. A polymorphic module plus the "type" discriminator
 * label each element with its subclass. Nothing is returned.
 */
package uk.co.quarator.chrysalis.search.ui.compose.util

import android.util.Log
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import uk.co.quarator.chrysalis.search.model.SearchMenuItem
import uk.co.quarator.chrysalis.search.model.SearchTopicItem
import uk.co.quarator.chrysalis.search.model.SearchTopicSection
import uk.co.quarator.rubik.content.link.Link

fun serialiseColdStateList(searchMenuItems: List<SearchMenuItem>) {
    // The when has no else branch, so it compiles only while these two are the only subtypes of
    // SearchMenuItem.
    val output: List<NewSearchMenuItem> = searchMenuItems.map { menuItem ->
        when (menuItem) {
            is SearchTopicSection -> menuItem.toNewTopicSection()
            is SearchTopicItem -> menuItem.toNewTopicItem()
        }
    }

    // Both subclasses must be registered here; otherwise encoding the List<NewSearchMenuItem>
    // fails for an unregistered element.
    val module = SerializersModule {
        polymorphic(NewSearchMenuItem::class) {
            subclass(NewTopicSection::class, NewTopicSection.serializer())
            subclass(NewTopicItem::class, NewTopicItem.serializer())
        }
    }

    val json = Json {
        prettyPrint = true
        serializersModule = module
        classDiscriminator = "type"
    }

    val result = json.encodeToString(output)

    Log.e("Search-Cold-State", "cold state json:\n$result")
}

private fun SearchTopicSection.toNewTopicSection() = NewTopicSection(
    id = id,
    title = title,
    topicList = topicList.map {
        it.toNewTopicItem()
    }
)

private fun SearchTopicItem.toNewTopicItem() = NewTopicItem(
    id = id,
    title = title,
    link = link.toNewLink()
)

private fun Link.toNewLink() = NewLink(
    destination = NewDestination(
        uri = destination.uri,
        presentation = NewSingleRendererPresentation(false)
    ),
    payloads = payloads.map {
        NewTracker(
            type = it.type,
            payloads = it.payloads
        )
    }
)
