package uk.co.quarator.chrysalis.mynews.domain

import android.content.res.Resources
import io.reactivex.Observable
import uk.co.quarator.android.editmytopics.follows.FollowingTopicData
import uk.co.quarator.chrysalis.abl.rubikdomain.ContentResponseRubik
import uk.co.quarator.chrysalis.mynews.R
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResponseMetadata
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.LinkButton
import uk.co.quarator.rubik.content.SectionHeader
import uk.co.quarator.rubik.content.TopicUpsell
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation

/**
 * Builds the My News page from the followed topics: one header per topic, which opens the topic's
 * page, or, with no follows, the upsell card that opens the topic editor.
 */
class MyNewsUseCase(
    private val followedTopicsContentProvider: FollowedTopicsContentProvider,
    private val resources: Resources
) {

    fun fetchMyNews(): Observable<ContentResponseRubik> =
        followedTopicsContentProvider.fetchFollowedTopics()
            .map(::toMyNews)
            .toObservable()

    private fun toMyNews(followedTopics: List<FollowingTopicData>) = ContentResponseRubik(
        items = if (followedTopics.isEmpty()) listOf(topicUpsell()) else followedTopics.map(::toTopicHeader),
        trackers = emptyList(),
        metadata = ResponseMetadata(
            name = resources.getString(R.string.my_news),
            allowAdvertising = false,
            lastUpdated = System.currentTimeMillis()
        )
    )

    private fun toTopicHeader(topic: FollowingTopicData): Content = SectionHeader(
        text = topic.title,
        link = Link(Destination(topicPageUrl(topic.resourceId), SingleRendererPresentation(false)), emptyList())
    )

    private fun topicUpsell() = TopicUpsell(
        heading = resources.getString(R.string.my_news_topic_upsell_heading),
        body = resources.getString(R.string.my_news_topic_upsell_body),
        button = LinkButton(
            title = resources.getString(R.string.my_news_topic_upsell_button),
            link = Link(Destination(TOPIC_UPSELL_ACTION, SingleRendererPresentation(false)), emptyList())
        )
    )

    companion object {
        /**
         * The uri of the upsell button; MyNewsFragment opens the topic editor for it.
         */
        const val TOPIC_UPSELL_ACTION = "mytopics.topicUpsell.action"

        /**
         * The topic page service's address; runs point it at this machine.
         */
        @JvmStatic
        var topicsApiUrl = "https://topics-api.example/fd/app-topic-api"

        /**
         * The topic page of a topic resource id, the page the topics carousel opens too.
         */
        fun topicPageUrl(resourceId: String) =
            "$topicsApiUrl?clientName=Chrysalis&clientVersion=pre-9&page=" +
                "https://www.topics.example/news/topics/${resourceId.removePrefix("urn:bbc:tipo:topic:")}"
    }
}
