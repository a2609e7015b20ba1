/*
 * Exercises the video wall view model's play rules with stubbed collaborators, so each posted
 * action yields its UI events at once. Every test builds a fresh view model through viewModel(),
 * which feeds it a fixed page, fetches once and then empties the recorded events. The test then
 * posts scroll, click or finish actions and compares the exact list of UIEvents that came back, in
 * order.
 */
package uk.co.quarator.chrysalis.videowall

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.abl.rubikdomain.ContentResponseRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.RubikBaseResponse
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.videowall.model.UIAction
import uk.co.quarator.chrysalis.videowall.model.UIEvent
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoLoadedDelegate
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoProgressDelegate
import uk.co.quarator.chrysalis.videowall.ui.ChrysalisVideoWallViewModel
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResponseMetadata
import uk.co.quarator.rubik.content.Divider
import uk.co.quarator.rubik.content.Media
import uk.co.quarator.rubik.content.VideoPortraitStory

/** The video wall's play rules: what scrolling, a finished video and a fetch make the wall do. */
@RunWith(RobolectricTestRunner::class)
class VideoWallViewModelTest {

    /**
     * Trampoline schedulers run the fetch and all event work on the calling thread, so events are
     * recorded before the assertion after each postAction runs.
     */
    private val scheduler = object : RxJavaScheduler {
        override fun io(): Scheduler = Schedulers.trampoline()
        override fun ui(): Scheduler = Schedulers.trampoline()
    }

    private fun story(id: String, vpid: String) =
        VideoPortraitStory(id, "https://example.invalid/$id", "Title $id", video = Media(Media.Source(vpid, Media.Source.Type.Video)))

    /**
     * Of five items, one is a divider and two stories share video v2, so the fetch test expects a,
     * b and d at positions 0, 1 and 2.
     */
    private val page = ContentResponseRubik(
        listOf(story("a", "v1"), Divider(), story("b", "v2"), story("c", "v2"), story("d", "v3")),
        emptyList(),
        ResponseMetadata("videos", false, lastUpdated = 0L)
    )

    /**
     * The started and loaded sets are the positions the progress and loaded delegates report as
     * true.
     */
    private fun viewModel(autoPlay: Boolean, started: Set<Int> = emptySet(), loaded: Set<Int> = emptySet()): Pair<ChrysalisVideoWallViewModel, MutableList<UIEvent>> {
        val useCase = object : FetchRubikContentUseCase {
            override fun fetchContentItems(url: String, failOnUnrecognisedOrInvalidItems: Boolean): Observable<RubikBaseResponse> = Observable.just(page)
        }
        // The proxy answers isAutoPlayEnabled with the autoPlay flag and returns null for every
        // other method.
        val preferences = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferencesRepository::class.java)) { _, method, _ ->
            if (method.name == "isAutoPlayEnabled") autoPlay else null
        } as PreferencesRepository
        val tracking = object : TrackingService {
            override fun startSession() = Unit
            override fun track(event: Event) = Unit
            override fun setEnabled(enabled: Boolean) = Unit
        }
        val progress = object : VideoProgressDelegate { override fun hasStarted(position: Int) = position in started }
        val isLoaded = object : VideoLoadedDelegate { override fun isLoaded(position: Int) = position in loaded }
        val viewModel = ChrysalisVideoWallViewModel({ 0L }, useCase, scheduler, preferences, progress, isLoaded, tracking)
        val events = mutableListOf<UIEvent>()
        // observeForever needs no lifecycle owner, so every event is captured for as long as the
        // test runs.
        viewModel.events.observeForever { events += it }
        viewModel.postAction(UIAction.FetchData("https://example.invalid/videos"))
        // Clearing here drops the setup fetch's events, so each test sees only what its own
        // actions produce.
        events.clear()
        return viewModel to events
    }

    @Test
    fun aFetchKeepsOneStoryPerVideo() {
        val (viewModel, events) = viewModel(autoPlay = true)
        viewModel.postAction(UIAction.FetchData("https://example.invalid/videos"))
        // single() also fails the test if a fetch posts FetchedData more than once.
        val fetched = events.filterIsInstance<UIEvent.FetchedData>().single().contentResponse
        assertEquals(listOf("a", "b", "d"), fetched.map { it.id })
        assertEquals(listOf("v1", "v2", "v3"), fetched.map { it.media!!.id })
    }

    @Test
    fun scrollingOnCountsDownToANewVideoAndPlaysAStartedOne() {
        // Only position 2 is marked started, so scrolling to 1 shows a countdown while scrolling
        // to 2 plays at once.
        val (viewModel, events) = viewModel(autoPlay = true, started = setOf(2))
        viewModel.postAction(UIAction.Scrolled(1))
        // Each scroll first pauses and clears the position being left, here 0, before acting on
        // the new one.
        assertEquals(listOf(UIEvent.Pause, UIEvent.ClearUI(0), UIEvent.ShowCountdown(1)), events)
        events.clear()
        viewModel.postAction(UIAction.Scrolled(2))
        assertEquals(listOf(UIEvent.Pause, UIEvent.ClearUI(1), UIEvent.Play(2)), events)
        events.clear()
        // Back to a video already passed: only the play icon, no autoplay.
        viewModel.postAction(UIAction.Scrolled(1))
        assertEquals(listOf(UIEvent.Pause, UIEvent.ClearUI(2), UIEvent.ShowPlayIcon(1)), events)
    }

    @Test
    fun withoutAutoplayOrOnTheLoadedVideoScrollingOnlyShowsThePlayIcon() {
        val (off, offEvents) = viewModel(autoPlay = false)
        off.postAction(UIAction.Scrolled(1))
        assertEquals(listOf(UIEvent.Pause, UIEvent.ClearUI(0), UIEvent.ShowPlayIcon(1)), offEvents)

        // Position 1 is marked loaded, so scrolling to it produces only the pause and clear, with
        // no countdown or play icon.
        val (loaded, loadedEvents) = viewModel(autoPlay = true, loaded = setOf(1))
        loaded.postAction(UIAction.Scrolled(1))
        assertEquals(listOf(UIEvent.Pause, UIEvent.ClearUI(0)), loadedEvents)
    }

    @Test
    fun aFinishedVideoMovesOnToTheNextUntilTheLast() {
        val (viewModel, events) = viewModel(autoPlay = true)
        // Finishing at position 0 shows the play icon there and scrolls to position 1.
        viewModel.postAction(UIAction.FinishedVideo)
        assertEquals(listOf(UIEvent.ShowPlayIcon(0), UIEvent.ScrollTo(1)), events)

        // Position 2 is the last of the three fetched stories, so finishing it adds no ScrollTo.
        viewModel.postAction(UIAction.ClickedVideo(2))
        events.clear()
        viewModel.postAction(UIAction.FinishedVideo)
        assertEquals(listOf<UIEvent>(UIEvent.ShowPlayIcon(2)), events)
    }
}
