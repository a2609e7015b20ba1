/*
 * Builds a fixed search menu made of topic sections, which group topic items, and loose topic
 * items. Every item carries a link built from its content id. getDummyColdStateList assembles the
 * list, calling buildTopicLink for each item. buildTopicLink wraps the URI string from
 * buildTopicUri in a Destination with SingleRendererPresentation(false) and an empty payload list.
 * No state is kept: each call creates new objects, and identical ids always produce equal URI
 * strings.
 */
package uk.co.quarator.chrysalis.search.ui.compose.util

import uk.co.quarator.chrysalis.core.buildUriString
import uk.co.quarator.chrysalis.search.model.SearchMenuItem
import uk.co.quarator.chrysalis.search.model.SearchTopicItem
import uk.co.quarator.chrysalis.search.model.SearchTopicSection
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation

// Hard-coded search menu used as dummy data for the search browsing panel.
fun getDummyColdStateList(): List<SearchMenuItem> {
    // Children of the Home section. The same five ids and titles appear again inside the UK
    // section, so both places link to the same URIs.
    val homeChildren = listOf(
        SearchTopicItem("TopicItem", id = "ck71r1x591xt", title = "England", link = buildTopicLink("ck71r1x591xt")),
        SearchTopicItem("TopicItem", id = "cg18x8jwrgnt", title = "N. Ireland", link = buildTopicLink("cg18x8jwrgnt")),
        SearchTopicItem("TopicItem", id = "c43v1n0wl83t", title = "Scotland", link = buildTopicLink("c43v1n0wl83t")),
        SearchTopicItem("TopicItem", id = "c05pg0wvm83t", title = "Wales", link = buildTopicLink("c05pg0wvm83t")),
        SearchTopicItem("TopicItem", id = "c3y3yz5y46wt", title = "Cymru", link = buildTopicLink("c3y3yz5y46wt")),
    )
    // Home is the only section whose id is the literal "home". Every other section reuses the
    // content id of its own first child.
    val home = SearchTopicSection("TopicSection", id = "home", title = "Home", topicList = homeChildren)

    // These are loose items, not a section. plus(featuredTopics) below adds each one as a separate
    // top-level entry.
    val featuredTopics = listOf(
        SearchTopicItem("TopicItem", id = "cj7m27d1jp0t", title = "InDepth", link = buildTopicLink("cj7m27d1jp0t")),
        SearchTopicItem("TopicItem", id = "cljev4jz3pjt", title = "Cost of Living", link = buildTopicLink("cljev4jz3pjt")),
        SearchTopicItem("TopicItem", id = "cmj34zmwm1zt", title = "Climate", link = buildTopicLink("cmj34zmwm1zt")),
    )

    // The first child repeats the section's own id and title, followed by seven more items, so the
    // section holds eight children.
    val uk = SearchTopicSection("TopicSection", id = "czpxgx8070wt", title = "UK", topicList = listOf(
        SearchTopicItem("TopicItem", id = "czpxgx8070wt", title = "UK", link = buildTopicLink("czpxgx8070wt")),
        SearchTopicItem("TopicItem", id = "ck71r1x591xt", title = "England", link = buildTopicLink("ck71r1x591xt")),
        SearchTopicItem("TopicItem", id = "cg18x8jwrgnt", title = "N. Ireland", link = buildTopicLink("cg18x8jwrgnt")),
        SearchTopicItem("TopicItem", id = "c43v1n0wl83t", title = "Scotland", link = buildTopicLink("c43v1n0wl83t")),
        SearchTopicItem("TopicItem", id = "c05pg0wvm83t", title = "Wales", link = buildTopicLink("c05pg0wvm83t")),
        SearchTopicItem("TopicItem", id = "c3y3yz5y46wt", title = "Cymru", link = buildTopicLink("c3y3yz5y46wt")),
        SearchTopicItem("TopicItem", id = "cv5j55kq5p6t", title = "Guernsey", link = buildTopicLink("cv5j55kq5p6t")),
        SearchTopicItem("TopicItem", id = "cmlx13g8vkvt", title = "Jersey", link = buildTopicLink("cmlx13g8vkvt")),
    ))

    // Built the same way as the UK section: the first child mirrors the section itself, followed
    // by seven regional topics.
    val world = SearchTopicSection("TopicSection", id = "cnjn674nvdvt", title = "World", topicList = listOf(
        SearchTopicItem("TopicItem", id = "cnjn674nvdvt", title = "World", link = buildTopicLink("cnjn674nvdvt")),
        SearchTopicItem("TopicItem", id = "cwgdj57820vt", title = "Africa", link = buildTopicLink("cwgdj57820vt")),
        SearchTopicItem("TopicItem", id = "cg18xmww5jgt", title = "Asia", link = buildTopicLink("cg18xmww5jgt")),
        SearchTopicItem("TopicItem", id = "czv6rjvdy9gt", title = "Australia", link = buildTopicLink("czv6rjvdy9gt")),
        SearchTopicItem("TopicItem", id = "c05pgvdm849t", title = "Europe", link = buildTopicLink("c05pgvdm849t")),
        SearchTopicItem("TopicItem", id = "c90djjwx3xlt", title = "Latin America", link = buildTopicLink("c90djjwx3xlt")),
        SearchTopicItem("TopicItem", id = "c05p9vgdr6pt", title = "Middle East", link = buildTopicLink("c05p9vgdr6pt")),
        SearchTopicItem("TopicItem", id = "cp35rmprpn5t", title = "US & Canada", link = buildTopicLink("cp35rmprpn5t")),
    ))

    val business = SearchTopicSection("TopicSection", id = "cjn6w9x7j9wt", title = "Business", topicList = listOf(
        SearchTopicItem("TopicItem", id = "cjn6w9x7j9wt", title = "Business", link = buildTopicLink("cjn6w9x7j9wt")),
        SearchTopicItem("TopicItem", id = "c9gr7kk08eet", title = "Economy", link = buildTopicLink("c9gr7kk08eet")),
    ))

    val politics = SearchTopicSection("TopicSection", id = "cvrl962gz9xt", title = "Politics", topicList = listOf(
        SearchTopicItem("TopicItem", id = "cvrl962gz9xt", title = "Politics", link = buildTopicLink("cvrl962gz9xt")),
        SearchTopicItem("TopicItem", id = "cqepv27qpd0t", title = "Parliaments", link = buildTopicLink("cqepv27qpd0t")),
        SearchTopicItem("TopicItem", id = "cvrl2wn3063t", title = "Brexit", link = buildTopicLink("cvrl2wn3063t")),
    ))

    // Like featuredTopics, these six items go into the top-level list one by one rather than
    // grouped under a section.
    val recomandedTopics = listOf(
        SearchTopicItem("TopicItem", id = "cvrl9jzx0r5", title = "Technology", link = buildTopicLink("cvrl9jzx0r5")),
        SearchTopicItem("TopicItem", id = "c902n88xrgwt", title = "Health", link = buildTopicLink("c902n88xrgwt")),
        SearchTopicItem("TopicItem", id = "c43v9x3zpl4t", title = "In Pictures", link = buildTopicLink("c43v9x3zpl4t")),
        SearchTopicItem("TopicItem", id = "cvrl9j39l8pt", title = "Culture", link = buildTopicLink("cvrl9j39l8pt")),
        SearchTopicItem("TopicItem", id = "c43v9644301t", title = "Science", link = buildTopicLink("c43v9644301t")),
        SearchTopicItem("TopicItem", id = "c9mn073kx8jt", title = "Newsbeat", link = buildTopicLink("c9mn073kx8jt")),
    )

    // plus(list) appends every element, and plus(section) appends a single one. The result is
    // home, the 3 featured items, uk, world, business, politics and the 6 recommended items, which
    // makes 14 top-level entries in that order.
    return listOf(
        home,
    ).plus(featuredTopics)
        .plus(uk)
        .plus(world)
        .plus(business)
        .plus(politics)
        .plus(recomandedTopics)
}

/**
 * Only the page parameter depends on contentId. Scheme, authority, path and the other parameters
 * are the same for every topic.
 */
private fun buildTopicUri(contentId: String): String {
    // mapOf keeps insertion order, so the query parameters come out in the order listed here.
    val queryParams = mapOf(
        "clientName" to "Chrysalis",
        "clientVersion" to "pre-8",
        "page" to contentId,
        "release" to "public-alpha",
        "service" to "news",
        "type" to "topic"
    )
    return buildUriString {
        scheme("https")
        authority("content.example")
        path("fd/")
        appendPath("abl")
        // Iterating the keys of the same map means queryParams[key] always finds a value. The
        // parameters are appended as clientName, clientVersion, page, release, service and type.
        for (key in queryParams.keys) {
            appendQueryParameter(key, queryParams[key])
        }
    }
}

/**
 * Links are built with an empty payload list, so the serialiser in ColdStateListSerialisation
 * produces no trackers for these items.
 */
private fun buildTopicLink(contentId: String) =
    Link(Destination(buildTopicUri(contentId), SingleRendererPresentation(false)), emptyList())
