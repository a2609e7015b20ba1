/*
 * Robolectric tests of ContentFragment, which asks for its content by the id in its arguments and
 * turns item clicks into launcher requests, plus a check on AnalyticsLifecycleOwner. The fragment
 * under test gets hand-made collaborators that record what they are given into the requested and
 * launched lists. Every collaborator is set before the fragment is added, because commitNow runs
 * its lifecycle straight away.
 */
package uk.co.quarator.rubik.baseui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.baseui.util.AnalyticsLifecycleOwner
import uk.co.quarator.rubik.baseui.util.ContentStats
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.content.presentation.WebPresentation
import uk.co.quarator.rubik.content.usecase.BaseResponse
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase
import uk.co.quarator.rubik.content.usecase.Request
import uk.co.quarator.rubik.di.ViewModelFactory
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action
import uk.co.quarator.rubik.uiaction.Screen
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract

@RunWith(RobolectricTestRunner::class)
class ContentFragmentTest {

    /**
     * The subclass supplies a bare FrameLayout as its view and exposes a subject as its click
     * stream, so the test can push clicks by hand.
     */
    class ListFragment : ContentFragment() {
        val itemClicks: PublishSubject<PluginItemEvent.ItemClickEvent> = PublishSubject.create()
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
        override fun clicks(): Observable<PluginItemEvent.ItemClickEvent> = itemClicks
    }

    private val requested = mutableListOf<Request>()
    private val launched = mutableListOf<ScreenLauncherContract.Request>()

    private fun fragment() = ListFragment().apply {
        // The id stored under ARG_CONTENT_ID is what the fragment is expected to send as the
        // Request id and to pass on as the click's source id.
        arguments = Bundle().apply { putString(ContentFragment.ARG_CONTENT_ID, "index-1") }
        val useCase = object : FetchContentUseCase {
            override fun fetchContentItems(request: Request, options: Request.Options?): Observable<BaseResponse> {
                requested += request
                // never() keeps the stream open with no items, so the test checks only that the
                // request was made.
                return Observable.never()
            }
        }
        // The factory's map supplies a ContentViewModel built on the recording use case.
        viewModelFactory = ViewModelFactory(mapOf(ContentViewModel::class.java to Provider<ViewModel> { ContentViewModel(useCase) }))
        // Only launch records anything; the other launcher methods do nothing.
        launcher = object : ScreenLauncherContract.Launcher {
            override fun launch(context: Context, request: ScreenLauncherContract.Request) { launched += request }
            override fun register(creator: ScreenLauncherContract.Creator) {}
            override fun removeAll() {}
            override fun register(handled: ScreenLauncherContract.Handled) {}
            override fun screenViewed(context: Context, screen: Screen) {}
        }
        screenRequestMapper = object : ScreenRequestMapper {
            // The fake mapper builds the request from the click's action, the given source id as
            // an Index screen and the destination URI as a Web screen, so the launched request
            // shows exactly what the fragment passed in.
            override fun map(intent: PluginItemEvent.ItemClickEvent, sourceId: String, sourceTrackers: List<Tracker>, title: String?) =
                ScreenLauncherContract.Request(intent.action, Screen.Index(sourceId), Screen.Web(intent.payload.destination.uri))
        }
        statsReporter = object : ContentStats {
            override fun contentDidLoad(assetId: String) {}
            override fun contentWillRefresh() {}
            override fun contentDidRefresh() {}
            override fun contentScrolled(lowestCompleteIndexVisible: Int, highestCompleteIndexVisible: Int) {}
        }
        // An empty plugin map, so no cells need rendering.
        plugins = ContentCellPlugins(emptyMap())
    }

    @Test
    fun loadsItsContentAndOpensTheClickedItem() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = fragment()
        // commitNow runs the lifecycle synchronously, so the fetch has already happened by the
        // next assertion.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Exactly one request with the argument id; a repeated fetch would fail this.
        assertEquals(listOf(Request("index-1")), requested)

        val link = Link(Destination("https://example.test/story", WebPresentation(isExternal = false)), emptyList())
        // Sent through the subject that clicks() returns.
        fragment.itemClicks.onNext(PluginItemEvent.ItemClickEvent(Action.CARD, link))

        // The Index("index-1") part shows the fragment passed its own content id as the source id.
        assertEquals(
            listOf(ScreenLauncherContract.Request(Action.CARD, Screen.Index("index-1"), Screen.Web("https://example.test/story"))),
            launched
        )
    }

    @Test
    fun anAnalyticsOwnerMadeForAResumedFragmentIsStarted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        // A view-less Fragment added to an activity that setup() has resumed, so after commitNow
        // it is resumed as well.
        activity.supportFragmentManager.beginTransaction().add(host, null).commitNow()

        // An owner created for an already resumed host is expected to report STARTED.
        assertEquals(Lifecycle.State.STARTED, AnalyticsLifecycleOwner(host).lifecycle.currentState)
    }
}
