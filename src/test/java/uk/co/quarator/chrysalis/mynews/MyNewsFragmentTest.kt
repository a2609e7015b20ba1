/*
 * Builds the My News fragment on a plain FragmentActivity with hand-made view models, and also
 * drives the whole signed-in app against locally served content. The helper show builds a fresh
 * activity, view models and fragment on each call. The followed-topics Single passed to show
 * decides whether the error view or the content appears. The longer test starts local services and
 * points the static topics API URL at them. It then follows, unfollows and opens topics through
 * the real editor, restoring the URL and stopping the services in a finally block.
 */
package uk.co.quarator.chrysalis.mynews

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.lang.reflect.Proxy
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider
import uk.co.quarator.android.editmytopics.follows.FollowState
import uk.co.quarator.android.editmytopics.follows.FollowingTopicData
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.mynews.databinding.FragmentMynewsBinding
import uk.co.quarator.chrysalis.mynews.domain.FollowedTopicsContentProvider
import uk.co.quarator.chrysalis.mynews.domain.MyNewsUseCase
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarouselViewModel
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.TopicsCarouselDataLoadingStateService
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.TopicsCarouselTrackingImpl
import uk.co.quarator.chrysalis.mynews.ui.MyNewsFragment
import uk.co.quarator.chrysalis.mynews.ui.MyNewsViewModel
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import android.app.Activity
import androidx.appcompat.widget.Toolbar
import bbc.mobile.news.v3.app.BBCNewsApp
import bbc.mobile.news.v3.app.StandInSignIn
import bbc.mobile.news.v3.app.Screens
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivityTest
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivityTest.Companion.tap
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import android.widget.ImageView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.robolectric.annotation.GraphicsMode

/** The My News screen: the page as fetched, or the error view when the fetch fails; a signed-in reader's follows, tap by tap. */
@RunWith(RobolectricTestRunner::class)
class MyNewsFragmentTest {

    /**
     * Returns a proxy that answers any method of T with answer applied to that method's name,
     * ignoring the arguments. For example, stub<PreferencesRepository> { false } answers false to
     * every call. Being reified lets T's class and class loader be used at run time.
     */
    private inline fun <reified T> stub(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * Each call gets its own activity and view models, so the two screens in the first test share
     * no state.
     */
    private fun show(followedTopics: Single<List<FollowingTopicData>>): FragmentMynewsBinding {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val trackingService = stub<TrackingService> { null }
        val optimizely = stub<OptimizelyService> { null }
        // The carousel's follow fetch always fails with IOException, so whatever the page shows
        // comes from the followed-topics Single alone.
        val carousel = MyTopicsCarouselViewModel(
            object : EditMyTopicsFollowProvider {
                override suspend fun fetchFollowableTopics() = Result.failure<Nothing>(IOException())
            },
            TopicsCarouselDataLoadingStateService(), DirectionsMapper {}, TopicsCarouselTrackingImpl(),
            stub<PreferencesRepository> { false }, optimizely
        )
        // io runs on the trampoline, so the fetch runs at once on the calling thread. ui delivers
        // to the Android main thread, so results arrive through the main looper.
        val myNews = MyNewsViewModel(
            MyNewsUseCase(object : FollowedTopicsContentProvider {
                override fun fetchFollowedTopics() = followedTopics
            }, activity.resources),
            object : RxJavaScheduler {
                override fun io() = Schedulers.trampoline()
                override fun ui() = AndroidSchedulers.mainThread()
            },
            DirectionsMapper {}, trackingService, carousel
        )
        val factory = ViewModelFactory(mapOf(MyNewsViewModel::class.java to Provider<ViewModel> { myNews }))
        val fragment = MyNewsFragment(factory, ContentCellPlugins(emptyMap()), trackingService, optimizely)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idling is needed because results are delivered on the main thread; without it the
        // binding would be read before the fetch result reaches the views.
        ShadowLooper.idleMainLooper()
        return FragmentMynewsBinding.bind(fragment.requireView())
    }

    @Test
    fun showsTheFetchedPageOrTheErrorView() {
        // A failed fetch must show the error view with the app's network error message and hide
        // the content.
        val failed = show(Single.error(IOException("offline")))
        assertEquals(View.VISIBLE, failed.mynewsErrorView.visibility)
        assertEquals(View.GONE, failed.mynewsContent.visibility)
        val message = failed.mynewsErrorView.findViewById<TextView>(uk.co.quarator.android.errorscreen.R.id.errorMessage)
        assertEquals(failed.root.context.getString(R.string.error_network), message!!.text.toString())

        // One followed topic must show the content and hide both the error view and the progress
        // view.
        val fetched = show(Single.just(listOf(FollowingTopicData("urn:bbc:tipo:topic:a", "Alpha", null, FollowState.FOLLOWED))))
        assertEquals(View.GONE, fetched.mynewsErrorView.visibility)
        assertEquals(View.VISIBLE, fetched.mynewsContent.visibility)
        assertEquals(View.GONE, fetched.mynewsProgress.visibility)
    }

    @Test
    @Config(application = BBCNewsApp::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSignedInReaderFollowsTwoServedTopicsUnfollowsOneAndOpensATopicPage() {
        val services = DiscoveryActivityTest.Services.start()
        // The static URL is saved and pointed at the local server, then restored in the finally
        // block so later tests see the value they started with.
        val topicsApi = MyNewsUseCase.topicsApiUrl
        MyNewsUseCase.topicsApiUrl = "http://localhost:8080/fd/app-topic-api"
        try {
            val homeController = DiscoveryActivityTest.signedInHome()
            val home = homeController.get()
            val id = { name: String -> home.resources.getIdentifier(name, "id", home.packageName) }
            val shown = { Screens.texts(home.window.decorView) }
            // Selecting the My News item switches tabs. With nothing followed yet, the upsell
            // button is the text to wait for.
            home.findViewById<BottomNavigationView>(id("activity_main_bottom_navigation_view"))!!.selectedItemId = id("my_news_graph")
            val upsell = home.getString(R.string.my_news_topic_upsell_button)
            Screens.awaitText(home, upsell)

            // Edit my topics in front of My News: the reader taps the topics and saves.
            fun edit(open: () -> Activity, vararg taps: String) {
                val editor = open()
                // The home screen is paused and stopped as it would be if the editor covered it.
                // It is restarted and resumed once the editor finishes, so it can show the new
                // follows.
                homeController.pause().stop()
                Screens.awaitText(editor, taps.first())
                // A row's icon as drawn: a tap turns it from not followed to followed or back, and the two differ.
                val icon = { topic: String ->
                    val row = DiscoveryActivityTest.find(editor.window.decorView, topic)!!.parent as ViewGroup
                    val image = (0 until row.childCount).map(row::getChildAt).filterIsInstance<ImageView>().last()
                    Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888).also { image.draw(Canvas(it)) }
                }
                // For each topic, the icon is drawn before the tap and again after 300 ms of main
                // looper time. sameAs compares the two bitmaps pixel by pixel, and a failure names
                // the topic.
                taps.forEach {
                    val before = icon(it)
                    tap(editor, it)
                    ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
                    assertFalse(it, before.sameAs(icon(it)))
                }
                // Save is clicked through the editor's menu, and waitFor keeps checking until the
                // editor is finishing.
                shadowOf(editor).clickMenuItem(id("edit_my_news_save"))
                StandInSignIn.waitFor { editor.isFinishing }
                homeController.restart().resume()
            }
            // With none followed the call-to-action opens the editor on its suggestions.
            edit({ tap(home, upsell) }, "Served topic Harbours", "Served topic Bridges")
            // The first edit followed both suggestions, so both topic names must appear on My
            // News.
            StandInSignIn.waitFor { shown().containsAll(listOf("Served topic Harbours", "Served topic Bridges")) }

            // Runs the toolbar's edit action, then reads the activity the home screen asked to
            // start. Robolectric records started activities without launching them, so the class
            // is loaded by name and built with the same intent.
            val editMyNews = {
                home.findViewById<Toolbar>(id("my_news_toolbar"))!!.menu.performIdentifierAction(id("edit_mynews"), 0)
                ShadowLooper.idleMainLooper()
                val opened = shadowOf(home).nextStartedActivity
                Robolectric.buildActivity(Class.forName(opened.component!!.className).asSubclass(Activity::class.java), opened).setup().get()
            }
            // One tap on Harbours unfollows it, so only Bridges should stay on My News.
            edit(editMyNews, "Served topic Harbours")
            StandInSignIn.waitFor { !shown().contains("Served topic Harbours") && shown().contains("Served topic Bridges") }

            // A followed topic opens its served topic page.
            val topicPage = tap(home, "Served topic Bridges")
            // Opening a followed topic must show its served page, and its button must read
            // "Following" with a contrast of at least 4.5.
            assertTrue(Screens.awaitText(topicPage, "Served topic page Bridges").contains("Served topic page Bridges"))
            // Its topic button reads "Following", the topic being followed.
            assertTrue(Screens.awaitText(topicPage, "Following").contains("Following") && DiscoveryActivityTest.contrast(topicPage, "Following") >= 4.5)
            home.onBackPressedDispatcher.onBackPressed()

            // Unfollowing Bridges, the last follow, brings My News back to the upsell.
            edit(editMyNews, "Served topic Bridges")
            StandInSignIn.waitFor { shown().contains(upsell) }
        } finally {
            // Both steps run even when an assertion fails, so the services stop and the URL is
            // restored.
            services.stop()
            MyNewsUseCase.topicsApiUrl = topicsApi
        }
    }
}
