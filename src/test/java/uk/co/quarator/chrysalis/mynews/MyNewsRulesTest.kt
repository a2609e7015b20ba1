package uk.co.quarator.chrysalis.mynews

import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider
import uk.co.quarator.android.editmytopics.follows.FollowState
import uk.co.quarator.android.editmytopics.follows.FollowedItems
import uk.co.quarator.android.editmytopics.follows.FollowingTopicData
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.mynews.domain.FollowedTopicsContentProvider
import uk.co.quarator.chrysalis.mynews.domain.MyNewsUseCase
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.DataFailed
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarouselViewModel
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.TopicsCarouselDataLoadingStateService
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.TopicsCarouselLoaded
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.TopicsCarouselTrackingImpl
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.rubik.content.SectionHeader
import uk.co.quarator.rubik.content.TopicUpsell

/** The topics carousel's load states and when it shows; the My News page built from the follows. */
@RunWith(RobolectricTestRunner::class)
class MyNewsRulesTest {

    private fun topic(id: String, title: String, state: FollowState = FollowState.FOLLOWED) =
        FollowingTopicData("urn:bbc:tipo:topic:$id", title, null, state)

    private var follows: Result<FollowedItems> = Result.success(FollowedItems(emptyList()))

    private val followProvider = object : EditMyTopicsFollowProvider {
        override suspend fun fetchFollowableTopics() = follows
    }

    private val preferences = Proxy.newProxyInstance(
        PreferencesRepository::class.java.classLoader, arrayOf(PreferencesRepository::class.java)
    ) { _, method, _ -> if (method.name == "isTopicsCarouselEnabled") true else null } as PreferencesRepository

    private val optimizely = object : OptimizelyService {
        override fun init(context: android.content.Context) = Unit
        override fun activate(experiment: String) = Unit
        override fun getVariationKeyForExperiment(experimentName: String) = "topicchip-enabled"
        override fun isExperimentEnabled(experimentName: String) = true
        override fun sendEvent(eventName: String) = Unit
    }

    private fun carousel() = MyTopicsCarouselViewModel(
        followProvider, TopicsCarouselDataLoadingStateService(), DirectionsMapper {},
        TopicsCarouselTrackingImpl(), preferences, optimizely
    )

    @Test
    fun carouselLoadsFollowsAndShowsFromTwoOfThem() {
        val viewModel = carousel()
        val updates = mutableListOf<Boolean>()
        viewModel.getCarouselItem().setUpdateListener { updates += it }

        follows = Result.success(FollowedItems(listOf(topic("a", "Alpha"))))
        viewModel.requestData()
        assertTrue(viewModel.getInternalUIState() is TopicsCarouselLoaded)
        assertEquals(listOf("Alpha"), viewModel.getTopicsFromState().map { it.topicTitle })
        assertFalse(viewModel.getCarouselItem().isEnabled())
        // reloading first, then the loading state and the loaded state
        assertEquals(listOf(true, false, false), updates)

        // a loaded carousel is fetched again only when asked to reload
        follows = Result.success(FollowedItems(List(20) { topic("$it", "Topic $it") }))
        viewModel.requestData()
        assertEquals(1, viewModel.getTopicsFromState().size)
        viewModel.requestData(reload = true)
        assertEquals(15, viewModel.getTopicsFromState().size)
        assertTrue(viewModel.getCarouselItem().isEnabled())
    }

    @Test
    fun failedLoadGivesNoItemsAndHidesTheCarousel() {
        val viewModel = carousel()
        follows = Result.failure(IllegalStateException("offline"))
        viewModel.requestData()
        assertEquals(DataFailed, viewModel.getInternalUIState())
        assertTrue(viewModel.getTopicsFromState().isEmpty())
        assertFalse(viewModel.getCarouselItem().isEnabled())
    }

    private fun myNews(topics: List<FollowingTopicData>) = MyNewsUseCase(
        object : FollowedTopicsContentProvider {
            override fun fetchFollowedTopics() = Single.just(topics)
        },
        RuntimeEnvironment.getApplication().resources
    ).fetchMyNews().blockingFirst().items

    @Test
    fun myNewsIsOneHeaderPerFollowedTopicOrTheUpsellWithNone() {
        val headers = myNews(listOf(topic("b", "Beta"), topic("c", "Gamma")))
        assertEquals(listOf("Beta", "Gamma"), headers.map { (it as SectionHeader).text })
        assertTrue((headers[0] as SectionHeader).link!!.destination.uri.endsWith("/news/topics/b"))

        val upsell = myNews(emptyList()).single() as TopicUpsell
        assertEquals(MyNewsUseCase.TOPIC_UPSELL_ACTION, upsell.button.link.destination.uri)
    }
}
