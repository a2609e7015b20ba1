/*
 * Builds the topic editor from real view model, state and mapping classes, stubbing only the
 * follow list, the search, tracking and the follows manager, so no injection graph is needed. The
 * stub follows manager appends to two shared lists, which the first test reads after a save; JUnit
 * makes a new instance of the class for each test, so the lists start empty every time. The first
 * test attaches the fragment, idles the main looper so the list lays out, checks the rows, then
 * saves an unfollow through the view model. The second test drives the view model alone, holding a
 * search answer back until the query has been cleared.
 */
package uk.co.quarator.chrysalis.mynews

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel
import uk.co.quarator.android.editmytopics.SaveState
import uk.co.quarator.android.editmytopics.SearchDataState
import uk.co.quarator.android.editmytopics.follows.CombineDataSourceService
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider
import uk.co.quarator.android.editmytopics.follows.FollowState
import uk.co.quarator.android.editmytopics.follows.FollowedItems
import uk.co.quarator.android.editmytopics.follows.FollowingTopicAction
import uk.co.quarator.android.editmytopics.follows.FollowingTopicData
import uk.co.quarator.android.editmytopics.follows.FollowsStateManager
import uk.co.quarator.android.editmytopics.follows.SearchTopicData
import uk.co.quarator.android.editmytopics.search.SearchProvider
import uk.co.quarator.android.editmytopics.tabs.EditMyTopicsPagerFragmentProviderImplShared
import uk.co.quarator.android.editmytopics.uas.FollowToUASFollowMapper
import uk.co.quarator.android.editmytopics.uas.UASServiceImpl
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.mynews.ui.EditMyNewsFragment
import uk.co.quarator.uas.filters.UASFilter
import uk.co.quarator.uas.follows.FollowsManager
import uk.co.quarator.uas.follows.UASFollow

/** The topic editor: it lists the follows, and saving an unfollow sends it to the user activity service. */
@RunWith(RobolectricTestRunner::class)
class EditMyNewsTest {

    /**
     * Both topics start followed; beta has a non-null third field and alpha has null, so both
     * kinds of row are listed.
     */
    private val alpha = FollowingTopicData("urn:bbc:tipo:topic:a", "Alpha", null, FollowState.FOLLOWED)
    private val beta = FollowingTopicData("urn:bbc:tipo:topic:b", "Beta", "sport", FollowState.FOLLOWED)

    /**
     * Each addFollows call appends its whole batch as one entry, which is why the save test
     * expects a list holding one list.
     */
    private val added = mutableListOf<List<UASFollow>>()
    private val removed = mutableListOf<UASFollow>()

    /**
     * Every call succeeds and returns its input. Only addFollows and removeFollow record what they
     * get, and both fetches answer with no follows.
     */
    private val followsManager = object : FollowsManager {
        override suspend fun addFollow(follow: UASFollow) = Result.success(follow)
        override suspend fun addFollows(follows: List<UASFollow>) = Result.success(follows).also { added += follows }
        override suspend fun fetchFollows() = Result.success(emptyList<UASFollow>())
        override suspend fun fetchFollows(filters: List<UASFilter>) = Result.success(emptyList<UASFollow>())
        override suspend fun removeFollow(follow: UASFollow) = Result.success(follow).also { removed += follow }
    }

    @Test
    fun listsTheFollowsAndSavesAnUnfollow() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set on the built but not yet created activity, so it is in place before
        // setup runs onCreate and the fragment's AppCompat views inflate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        // Only the follow list and the search are stubbed here. The follow list answers alpha and
        // beta; the search answers an empty list.
        val viewModel = EditMyTopicsViewModel(
            object : EditMyTopicsFollowProvider {
                override suspend fun fetchFollowableTopics() = Result.success(FollowedItems(listOf(alpha, beta)))
            },
            UASServiceImpl(followsManager, FollowToUASFollowMapper()),
            FollowsStateManager(),
            object : SearchProvider {
                override suspend fun fetchSearchResults(searchQuery: String) = Result.success(emptyList<Nothing>())
            },
            CombineDataSourceService(),
            EditMyTopicsPagerFragmentProviderImplShared(),
            activity.resources
        )
        // The dynamic proxy implements every TrackingService method by returning null, so calls
        // the fragment makes on it have no effect.
        val trackingService = Proxy.newProxyInstance(
            TrackingService::class.java.classLoader, arrayOf(TrackingService::class.java)
        ) { _, _, _ -> null } as TrackingService
        // The factory maps the view model class to a provider that returns the instance above, so
        // the fragment works on the same object the test drives later.
        val fragment = EditMyNewsFragment(
            ViewModelFactory(mapOf(EditMyTopicsViewModel::class.java to Provider<ViewModel> { viewModel })),
            trackingService
        )
        // commitNow attaches the fragment at once. Idling the main looper then runs what the
        // fragment and view model posted, so the recycler is laid out with child rows to read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        val following = fragment.requireView().findViewById<RecyclerView>(
            uk.co.quarator.android.editmytopics.R.id.following_recycler_view
        )
        // One row for each of the two topics the stub provider returned.
        assertEquals(2, following!!.adapter!!.itemCount)
        // Each topic's name ends before its follow icon starts.
        val row = following.getChildAt(0)!!
        val name = row.findViewById<View>(uk.co.quarator.android.editmytopics.R.id.edit_my_topic_title_text)!!
        val nameAt = IntArray(2).also { name.getLocationInWindow(it) }
        val iconAt = IntArray(2).also { row.findViewById<View>(uk.co.quarator.android.editmytopics.R.id.add_remove_follow_item)!!.getLocationInWindow(it) }
        // Requiring a positive width rules out a title collapsed to nothing, which would pass the
        // position check without being visible.
        assertTrue(name.width > 0 && nameAt[0] + name.width <= iconAt[0])
        // A provider on the fragment, using the fragment's own factory, must return the very view
        // model built above.
        assertEquals(viewModel, ViewModelProvider(fragment, fragment.viewModelFactory)[EditMyTopicsViewModel::class.java])

        // The listener is attached before the save so that the first state reported, Saving, is
        // caught as well as Saved.
        val saveStates = mutableListOf<SaveState>()
        viewModel.saveStateChangeListener = { saveStates += it }
        // After beta is unfollowed, the save is expected to send alpha, still followed, as one
        // addFollows batch, and beta through removeFollow with the action "unfollowed".
        viewModel.updateFollowState(FollowingTopicAction.UnfollowAction(beta))
        viewModel.saveFollows()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(listOf("urn:bbc:tipo:topic:a")), added.map { list -> list.map { it.resourceId } })
        assertEquals(listOf("urn:bbc:tipo:topic:b" to "unfollowed"), removed.map { it.resourceId to it.action })
        assertEquals(listOf(SaveState.Saving, SaveState.Saved), saveStates)
    }

    @Test
    fun clearingTheSearchDropsTheAnswerStillOnItsWay() {
        // The deferred keeps the first search suspended until the test completes it, after the
        // query has already been cleared.
        val answer = CompletableDeferred<Result<List<SearchTopicData>>>()
        val viewModel = EditMyTopicsViewModel(
            object : EditMyTopicsFollowProvider {
                override suspend fun fetchFollowableTopics() = Result.success(FollowedItems(emptyList()))
            },
            UASServiceImpl(followsManager, FollowToUASFollowMapper()),
            FollowsStateManager(),
            object : SearchProvider {
                override suspend fun fetchSearchResults(searchQuery: String) = answer.await()
            },
            CombineDataSourceService(),
            EditMyTopicsPagerFragmentProviderImplShared(),
            RuntimeEnvironment.getApplication().resources
        )
        // "Alp" starts a search that waits on the deferred, and the empty query clears it while
        // that search is still running. Completing the answer and idling then lets the late result
        // arrive. The state must still be Ready, so that answer is dropped.
        viewModel.fetchSearchResults("Alp")
        viewModel.fetchSearchResults("")
        answer.complete(Result.success(emptyList()))
        ShadowLooper.idleMainLooper()

        assertEquals(SearchDataState.Ready, viewModel.searchDataState)
    }
}
