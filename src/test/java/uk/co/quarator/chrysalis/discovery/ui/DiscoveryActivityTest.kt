package uk.co.quarator.chrysalis.discovery.ui

import android.app.Application
import android.content.ComponentName
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration as WorkConfiguration
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.os.Looper
import android.view.View
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import bbc.mobile.news.v3.app.ClassicBuildConfigHelper
import bbc.mobile.news.v3.app.Screens
import bbc.mobile.news.v3.app.StandInSignIn
import contentserver.ContentServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.CoreComponentProvider
import uk.co.quarator.chrysalis.core.di.DaggerCoreComponent
import uk.co.quarator.chrysalis.di.AppOptimizelyEnvironmentProvider
import uk.co.quarator.chrysalis.discovery.FakeSignIn
import uk.co.quarator.chrysalis.discovery.ui.signin.SplashActivity
import uk.co.quarator.chrysalis.index.ui.IndexFragment
import uk.co.quarator.chrysalis.mynews.domain.MyNewsUseCase
import uk.co.quarator.chrysalis.navigation.destination.WebViewNavigatorImpl
import uk.co.quarator.signin.authtoolkit.init.AuthToolkitInitProvider
import androidx.browser.customtabs.CustomTabsService
import org.robolectric.RuntimeEnvironment
import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import androidx.appcompat.widget.SearchView
import uk.co.quarator.chrysalis.search.data.AblSearchDestinationBuilder
import uk.co.quarator.chrysalis.search.ui.SearchFragment
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import bbc.mobile.news.v3.app.BBCNewsApp
import identityserver.IdentityServer
import org.robolectric.android.controller.ActivityController
import topicsserver.TopicsServer
import uasserver.UasServer
import uk.co.quarator.chrysalis.ChrysalisAppStartTest
import uk.co.quarator.chrysalis.onboarding.ui.OnboardingActivity
import androidx.preference.PreferenceManager
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.graphics.ColorUtils
import org.robolectric.annotation.GraphicsMode

/**
 * The UK home: the discovery and my news tabs, opening on discovery; a signed-out user is sent to sign in; the profile
 * icon opens the account sheet, which leaves the home whole when it closes and signs out; a section's story opens inside
 * the home; a My News topic that resolves to a web page shows it inside My News; a section's topic button follows
 * (My News lists the topic) and unfollows; the search destination.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DiscoveryActivityTest.CoreApp::class)
class DiscoveryActivityTest {

    class CoreApp : Application(), CoreComponentProvider, WorkConfiguration.Provider {
        override val workManagerConfiguration: WorkConfiguration get() = coreComponent.workConfiguration

        override val coreComponent: CoreComponent by lazy {
            DaggerCoreComponent.factory().create(
                this, this, resources.configuration, ClassicBuildConfigHelper(),
                AppOptimizelyEnvironmentProvider(resources), FakeSignIn(signedIn, null), WebViewNavigatorImpl()
            )
        }
    }

    @Test
    fun opensOnTheDiscoveryTabAndSendsASignedOutUserToSignIn() {
        signedIn = false
        val controller = Robolectric.buildActivity(DiscoveryActivity::class.java).create().start()
        val activity = controller.get()
        val id = { name: String -> activity.resources.getIdentifier(name, "id", activity.packageName) }
        val tabs = activity.findViewById<BottomNavigationView>(id("activity_main_bottom_navigation_view"))!!
        assertEquals(listOf(id("discovery_graph"), id("my_news_graph")), (0 until tabs.menu.size()).map { tabs.menu.getItem(it).itemId })
        assertEquals(id("discovery_graph"), tabs.selectedItemId)
        val host = activity.supportFragmentManager.findFragmentById(id("activity_main_nav_host_fragment")) as NavHostFragment
        assertTrue(host.childFragmentManager.fragments.first() is DiscoveryFragment)

        controller.resume()
        assertTrue(activity.isFinishing)
        assertEquals(ComponentName(activity, SplashActivity::class.java), shadowOf(activity).nextStartedActivity.component)
    }

    private var server: ContentServer? = null

    @After
    fun stopServer() {
        server?.stop()
        StandInSignIn.resetToolkit()
    }

    /** The signed-in home showing the served page, in a device as the app meets it. */
    private fun servedHome(): DiscoveryActivity {
        signedIn = true
        Screens.device()
        // The manifest's provider starts the sign-in toolkit (a section's follow buttons use it).
        Robolectric.setupContentProvider(AuthToolkitInitProvider::class.java, "test.authtoolkitinitprovider")
        server = ContentServer.start(File("src/test/resources/content"))
        val activity = Robolectric.buildActivity(DiscoveryActivity::class.java).setup().get()
        assertTrue(Screens.awaitText(activity, "Served top stories").contains("Served story headline"))
        return activity
    }

    @Test
    fun theProfileIconOpensTheAccountSheetWhichClosesOntoTheHomeAndSignsOut() {
        val activity = servedHome()
        val id = { name: String -> activity.resources.getIdentifier(name, "id", activity.packageName) }
        val host = activity.supportFragmentManager.findFragmentById(id("activity_main_nav_host_fragment")) as NavHostFragment
        val openSheet = {
            host.requireView().findViewById<View>(id("discovery_header_ic_left"))!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            host.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        }
        // The profile icon shows a picture and reads as "Profile".
        val icon = host.requireView().findViewById<ImageView>(id("discovery_header_ic_left"))!!
        assertEquals(listOf(true, "Profile"), listOf(icon.drawable != null, icon.contentDescription))
        // The sheet's four buttons are labelled and stacked one under another.
        val sheet = openSheet()
        val buttons = listOf("settingsCta", "tosCta", "privacyCta", "signOutCta").map { sheet.requireView().findViewById<View>(id(it))!! }
        assertTrue(Screens.texts(sheet.requireView()).containsAll(listOf("Settings", "Terms of use", "Privacy policy", "Sign out")))
        assertTrue(buttons.zipWithNext().all { (a, b) -> a.bottom <= b.top })
        // The reader closes the sheet (taps outside it): the home's page and header icon are still there.
        sheet.requireDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(id("discoveryFragment"), host.navController.currentDestination!!.id)
        assertTrue(Screens.texts(activity.window.decorView).contains("Served story headline"))
        assertTrue(host.requireView().findViewById<View>(id("discovery_header_ic_left"))!!.isShown)

        openSheet().requireView().findViewById<View>(id("signOutCta"))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse((activity.application as CoreApp).coreComponent.signInProvider.isSignedIn())
        assertTrue(activity.isFinishing)
        assertEquals(ComponentName(activity, SplashActivity::class.java), shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun aSectionsStoryOpensItsArticleAndBackReturnsToTheSectionThenTheHome() {
        val activity = servedHome()
        val id = { name: String -> activity.resources.getIdentifier(name, "id", activity.packageName) }
        val host = activity.supportFragmentManager.findFragmentById(id("activity_main_nav_host_fragment")) as NavHostFragment
        val screen = activity.window.decorView
        // The carousel's card prints its time below its headline.
        val top = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        val headline = Screens.find(screen, "Served carousel story")
        assertTrue(top(screen.findViewById<View>(id("date_ago_text"))!!) >= top(headline) + headline.height)
        // The small video card's badge reads its 95-second video's length.
        assertTrue(Screens.texts(screen).contains("01:35"))
        Screens.tap(screen, "Served top stories")
        assertTrue(Screens.awaitText(activity, "Harbour bridge reopens").contains("Served section"))
        Screens.tap(screen, "Harbour bridge reopens")
        val body = "The bridge opened to traffic again this morning after a month of repairs to its deck."
        assertTrue(Screens.awaitText(activity, body).contains("Harbour bridge reopens after repairs"))
        // The headline's title stands above its timestamp, not over it.
        val title = activity.findViewById<View>(id("headline_title"))!!
        val y = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        assertTrue(y(title) + title.height <= y(activity.findViewById(id("headline_timestamp"))!!))
        // The headline's byline names its contributor and role.
        assertTrue(Screens.texts(screen).containsAll(listOf("Lee Park", "Harbour correspondent")))
        // Above the name, the contributor's picture shows 40dp square: its address, asked with the width that it
        // offers filled in, is served (asked as served, with "{width}" in it, it is not).
        val picture = activity.findViewById<ImageView>(id("headline_author_image"))!!
        StandInSignIn.waitFor { picture.drawable is BitmapDrawable }
        val side = Math.round(40 * activity.resources.displayMetrics.density)
        assertEquals(listOf(side, side), listOf(picture.width, picture.height))
        // At the story's end (the reader scrolls down), the post heading's contributor picture stays small, with the
        // name and role readable beside it.
        val story = generateSequence(title.parent as View) { it.parent as? View }.filterIsInstance<RecyclerView>().first()
        story.scrollToPosition(story.adapter!!.itemCount - 1)
        StandInSignIn.waitFor { activity.findViewById<ImageView>(id("byline_image"))?.drawable != null }
        assertTrue(listOf("byline_name", "byline_function").all { activity.findViewById<View>(id(it))!!.width > 0 })

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is IndexFragment)
        assertTrue(Screens.texts(screen).contains("Harbour bridge reopens"))
        // Back again: the home shows its page, and no error view (retry button) or progress beside it.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Screens.texts(screen).contains("Served story headline"))
        assertTrue(listOf("discovery_error_view", "discovery_progress").none { host.requireView().findViewById<View>(id(it))!!.isShown })
        // The home, its view made again, takes back presses first again.
        assertTrue(activity.onBackPressedDispatcher.hasEnabledCallbacks())
    }

    @Test
    @Config(application = BBCNewsApp::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homeAfterMyNewsBringsBackItsSectionWithHomeSelectedAndASecondHomeTapReturnsToItsStart() {
        val services = Services.start()
        try {
            val activity = signedInHome().get()
            val id = { name: String -> activity.resources.getIdentifier(name, "id", activity.packageName) }
            val host = activity.supportFragmentManager.findFragmentById(id("activity_main_nav_host_fragment")) as NavHostFragment
            val tabs = activity.findViewById<BottomNavigationView>(id("activity_main_bottom_navigation_view"))!!
            Screens.awaitText(activity, "Served top stories")
            tap(activity, "Served top stories")
            Screens.awaitText(activity, "Harbour bridge reopens")
            // The section's topic button reads "Follow"; a tap follows the topic at the follows service and it reads "Following".
            assertTrue(Screens.awaitText(activity, "Follow").contains("Follow") && contrast(activity, "Follow") >= 4.5)
            tap(activity, "Follow")
            assertTrue(Screens.awaitText(activity, "Following").contains("Following") && contrast(activity, "Following") >= 4.5)
            tap(activity, "My News")
            assertEquals(id("my_news_graph"), tabs.selectedItemId)
            assertTrue(Screens.awaitText(activity, "Served topic Harbours").contains("Served topic Harbours"))
            tap(activity, "Home")
            assertTrue(Screens.awaitText(activity, "Harbour bridge reopens").contains("Served section"))
            assertEquals(id("discovery_graph"), tabs.selectedItemId)
            tap(activity, "Home")
            assertEquals(id("discoveryFragment"), host.navController.currentDestination!!.id)
            assertTrue(Screens.awaitText(activity, "Served story headline").contains("Served top stories"))
            // Opened again, the section shows its topic followed; a second tap unfollows, and a follow that the service
            // refuses (it has gone) shows its retry message.
            tap(activity, "Served top stories")
            assertTrue(Screens.awaitText(activity, "Following").contains("Following"))
            tap(activity, "Following")
            assertTrue(Screens.awaitText(activity, "Follow").contains("Follow"))
            services.uas.stop()
            tap(activity, "Follow")
            assertTrue(Screens.awaitText(activity, "Retry").contains("Served topic Harbours could not be followed. Please try again."))
        } finally {
            services.stop()
        }
    }

    @Test
    @Config(application = BBCNewsApp::class)
    fun aStoryLinkInAWebPageOpenedFromAHomeSectionOpensTheStoryInTheHome() {
        val services = Services.start()
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("key_link_resolver_url", "http://localhost:8080/fd/abl?type=resolver").commit()
        try {
            val activity = signedInHome().get()
            val id = { name: String -> activity.resources.getIdentifier(name, "id", activity.packageName) }
            val host = activity.supportFragmentManager.findFragmentById(id("activity_main_nav_host_fragment")) as NavHostFragment
            Screens.awaitText(activity, "Served top stories")
            tap(activity, "Served top stories")
            Screens.awaitText(activity, "Harbour regatta live")
            tap(activity, "Harbour regatta live")
            // The section's web promo opens its page inside the home; the reader taps the page's link to one of the site's stories.
            val page = loadedPage(activity)
            assertEquals("https://www.quarator.co.uk/news/live/harbour-regatta", shadowOf(page).lastLoadedUrl)
            followLink(page, "https://www.quarator.co.uk/news/ferry-timetable")
            val body = "The morning and evening crossings to the island will run all winter, the ferry company said."
            assertTrue(Screens.awaitText(activity, body).contains(body))
            assertEquals(id("articleGraphPager"), host.navController.currentDestination!!.id)
        } finally {
            services.stop()
        }
    }

    @Test
    @Config(application = BBCNewsApp::class)
    fun aMyNewsTopicThatResolvesToAWebPageShowsThePageInsideMyNewsAndBackReturnsToMyNews() {
        val services = Services.start()
        val topicsApi = MyNewsUseCase.topicsApiUrl
        MyNewsUseCase.topicsApiUrl = "http://localhost:8080/fd/app-topic-api"
        try {
            val controller = signedInHome()
            val activity = controller.get()
            val id = { name: String -> activity.resources.getIdentifier(name, "id", activity.packageName) }
            val host = activity.supportFragmentManager.findFragmentById(id("activity_main_nav_host_fragment")) as NavHostFragment
            val tabs = activity.findViewById<BottomNavigationView>(id("activity_main_bottom_navigation_view"))!!
            Screens.awaitText(activity, "Served top stories")
            tap(activity, "My News")
            val upsell = activity.getString(uk.co.quarator.chrysalis.mynews.R.string.my_news_topic_upsell_button)
            Screens.awaitText(activity, upsell)
            // The reader follows the served Ferries topic (its topic page address is answered with a web page).
            val editor = tap(activity, upsell)
            controller.pause().stop()
            Screens.awaitText(editor, "Served topic Ferries")
            tap(editor, "Served topic Ferries")
            shadowOf(editor).clickMenuItem(id("edit_my_news_save"))
            StandInSignIn.waitFor { editor.isFinishing }
            controller.restart().resume()
            Screens.awaitText(activity, "Served topic Ferries")
            tap(activity, "Served topic Ferries")
            assertEquals("https://www.quarator.co.uk/news/live/harbour-regatta", shadowOf(loadedPage(activity)).lastLoadedUrl)
            assertEquals(listOf(id("webViewFragment"), id("my_news_graph")),
                host.navController.currentBackStackEntry!!.destination.let { listOf(it.id, it.parent!!.parent!!.id) })
            assertEquals(id("my_news_graph"), tabs.selectedItemId)
            // The topic page was popped for the web page: back returns to My News.
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(id("myNewsFragment"), host.navController.currentDestination!!.id)
        } finally {
            services.stop()
            MyNewsUseCase.topicsApiUrl = topicsApi
        }
    }

    @Test
    @Config(application = BBCNewsApp::class)
    fun aStoryFromTheHomeSharesItsAddressItsBodyLinkOpensTheStoryItNamesAndAPictureOpensTheGallery() {
        val services = Services.start()
        try {
            val activity = signedInHome().get()
            val id = { name: String -> activity.resources.getIdentifier(name, "id", activity.packageName) }
            Screens.awaitText(activity, "Served story headline")
            tap(activity, "Served story headline")
            val body = "The bridge opened to traffic again this morning after a month of repairs to its deck."
            val story = Screens.awaitText(activity, body)
            assertTrue(story.toString(), story.containsAll(listOf("Harbour bridge reopens after repairs", body)))
            val text = (Screens.find(activity.window.decorView, body) as TextView).text as Spanned
            val bold = text.getSpans(0, body.length, StyleSpan::class.java).filter { it.style == Typeface.BOLD }
            assertEquals(listOf("bridge"), bold.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })

            // The toolbar's share offers the story's title and address as text, with the title as subject.
            StandInSignIn.waitFor { activity.findViewById<View>(id("action_share")) != null }
            val harbour = "Harbour bridge reopens after repairs"
            assertEquals(listOf(Intent.ACTION_SEND, "text/plain", harbour, "$harbour\nhttps://www.example.org/news/harbour-bridge"), share(activity))

            // The body's link ("repairs") opens the story it names inside the home; its first picture opens the gallery on
            // that picture with its caption, and back returns to the story.
            text.getSpans(0, body.length, ClickableSpan::class.java).single().onClick(Screens.find(activity.window.decorView, body))
            Screens.awaitText(activity, "Caption quay")
            val gallery = tap(activity, "Caption quay")
            val shown = Screens.awaitText(gallery, "Caption quay")
            assertTrue(shown.toString(), shown.contains("Caption quay") && !shown.contains("Caption bridge"))
            (gallery as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            assertTrue(gallery.isFinishing)
            val host = activity.supportFragmentManager.findFragmentById(id("activity_main_nav_host_fragment")) as NavHostFragment
            assertEquals(id("articleGraphPager"), host.navController.currentDestination!!.id)
            assertTrue(Screens.texts(activity.window.decorView).contains("Caption quay"))
            // That story has no share address: no share. Back on the home, the section's second story shares its own.
            assertNull(activity.findViewById<View>(id("action_share")))
            repeat(2) { activity.onBackPressedDispatcher.onBackPressed() }
            Screens.awaitText(activity, "Served top stories")
            tap(activity, "Served top stories")
            Screens.awaitText(activity, "Ferry keeps its winter sailings")
            tap(activity, "Ferry keeps its winter sailings")
            Screens.awaitText(activity, "The morning and evening crossings to the island will run all winter, the ferry company said.")
            StandInSignIn.waitFor { activity.findViewById<View>(id("action_share")) != null }
            assertEquals(listOf(Intent.ACTION_SEND, "text/plain", "Winter ferry timetable",
                "Winter ferry timetable\nhttps://www.quarator.co.uk/news/ferry-timetable"), share(activity))
        } finally {
            services.stop()
        }
    }

    @Test
    @Config(application = BBCNewsApp::class)
    fun theSearchDestinationShowsEachQuerysServedResultsAndTheColdStateWhenClearedAndOpensAResult() {
        val services = Services.start()
        val abl = AblSearchDestinationBuilder.ablUrl
        AblSearchDestinationBuilder.ablUrl = "http://localhost:8080"
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("key_link_resolver_url", "http://localhost:8080/fd/abl?type=resolver").commit()
        try {
            val activity = signedInHome().get()
            val id = { name: String -> activity.resources.getIdentifier(name, "id", activity.packageName) }
            val host = activity.supportFragmentManager.findFragmentById(id("activity_main_nav_host_fragment")) as NavHostFragment
            // Nothing in the app opens the search screen (README, older screens that nothing opens): the test drives the graph's destination directly.
            host.navController.navigate(id("searchActivity"))
            shadowOf(Looper.getMainLooper()).idle()
            val search = host.childFragmentManager.fragments.filterIsInstance<SearchFragment>().single().requireView()
            val field = search.findViewById<SearchView>(id("search_view"))!!
            val coldState = search.findViewById<View>(id("compose_cold_state_view"))!!

            field.setQuery("flood", true)
            assertTrue(Screens.awaitText(activity, "Served flood barrier result").contains("Served flood barrier result"))
            assertFalse(coldState.isShown)
            field.setQuery("harbour", true)
            val harbour = Screens.awaitText(activity, "Served harbour bridge result")
            assertTrue(harbour.toString(), harbour.contains("Served harbour bridge result") && !harbour.contains("Served flood barrier result"))

            // Clearing the field brings back the cold state, without the earlier query's results.
            field.setQuery("", false)
            val results = search.findViewById<View>(id("search_recycler_view"))!!
            StandInSignIn.waitFor { coldState.isShown && results.isShown && !Screens.texts(results).contains("Served harbour bridge result") }

            field.setQuery("harbour", true)
            Screens.awaitText(activity, "Served harbour bridge result")
            // A result opens its story, as this machine's content service serves it.
            tap(activity, "Served harbour bridge result")
            assertEquals(id("articleGraphPager"), host.navController.currentDestination!!.id)
            assertTrue(Screens.awaitText(activity, "Served harbour bridge story").contains("Served harbour bridge story"))
        } finally {
            services.stop()
            AblSearchDestinationBuilder.ablUrl = abl
        }
    }

    /** The outside services a signed-in reader's Chrysalis screens reach, as the stand-ins play them. */
    class Services private constructor(
        private val content: ContentServer, val identity: IdentityServer, val uas: UasServer, private val topics: TopicsServer
    ) {
        fun stop() {
            topics.stop()
            uas.stop()
            identity.stop()
            content.stop()
            StandInSignIn.resetToolkit()
        }

        companion object {
            fun start(): Services {
                val documents = File("src/test/resources/content")
                val content = ContentServer.start(documents)
                val identity = StandInSignIn.startIdentityService(RuntimeEnvironment.getApplication(), READER, PASSWORD)
                val uas = UasServer.start(UasServer.PORT, identity, File(documents, "mynews/topics.json"))
                return Services(content, identity, uas, TopicsServer.start(TopicsServer.PORT, documents, identity))
            }
        }
    }

    companion object {
        var signedIn = false

        const val READER = "reader@example.org"
        const val PASSWORD = "correct horse"

        /**
         * Starts the app from its launcher as a reader does (as AppStartTest does): signs in at the
         * gate through the identity stand-in and goes through onboarding to the signed-in home.
         */
        @Suppress("UNCHECKED_CAST")
        fun signedInHome(): ActivityController<DiscoveryActivity> {
            val app = RuntimeEnvironment.getApplication()
            Screens.device()
            // A phone is in touch mode: no view takes focus by itself.
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
                Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
            }
            val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            var intent: Intent? = main.setClassName(app, app.packageManager.queryIntentActivities(main, 0)[0].activityInfo.name)
            var shown: Activity? = null
            var controller: ActivityController<out Activity>? = null
            for (screen in 0 until 5) {
                val next = intent ?: break
                controller = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup()
                shown = controller.get()
                shadowOf(Looper.getMainLooper()).idle()
                intent = shadowOf(shown).nextStartedActivity
                if (intent == null && shown is bbc.mobile.news.v3.ui.splash.SplashActivity) {
                    @Suppress("UNCHECKED_CAST")
                    StandInSignIn.signIn(controller as ActivityController<bbc.mobile.news.v3.ui.splash.SplashActivity>, READER, PASSWORD)
                    intent = shadowOf(shown).nextStartedActivity
                }
                for (page in 0 until 5) {
                    if (intent != null || shown !is OnboardingActivity) break
                    ChrysalisAppStartTest.goOn(shown)
                    intent = shadowOf(shown).nextStartedActivity
                }
            }
            assertTrue(shown is DiscoveryActivity)
            return controller as ActivityController<DiscoveryActivity>
        }

        /**
         * Taps the toolbar's share as a reader does: the offer in the chooser it starts (action, type, subject, text),
         * which a share target registered as apps register one (SEND, DEFAULT, text/plain) resolves.
         */
        @JvmStatic
        fun share(activity: Activity): List<String?> {
            val target = ComponentName("org.example.sharer", "org.example.sharer.ShareActivity")
            shadowOf(activity.packageManager).addActivityIfNotPresent(target)
            shadowOf(activity.packageManager).addIntentFilterForActivity(target,
                IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain") })
            activity.findViewById<View>(activity.resources.getIdentifier("action_share", "id", activity.packageName))!!.performClick()
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val offer = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(target.className, activity.packageManager.resolveActivity(offer, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.name)
            return listOf(offer.action, offer.type, offer.getStringExtra(Intent.EXTRA_SUBJECT), offer.getStringExtra(Intent.EXTRA_TEXT))
        }

        /** Taps what shows [text] as a reader does (its nearest clickable view); the Activity that then shows. */
        fun tap(activity: Activity, text: String): Activity {
            var view: View? = find(activity.window.decorView, text) ?: throw AssertionError("nothing shows $text: " + Screens.texts(activity.window.decorView))
            while (view != null && !view.isClickable) view = view.parent as? View
            view!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val opened = shadowOf(activity).nextStartedActivity ?: return activity
            return Robolectric.buildActivity(Class.forName(opened.component!!.className).asSubclass(Activity::class.java), opened).setup().get()
        }

        /** The web page that [activity] shows, once it has loaded an address. */
        fun loadedPage(activity: Activity): WebView {
            var page: WebView? = null
            StandInSignIn.waitFor { page = webView(activity.window.decorView); page?.let { shadowOf(it).lastLoadedUrl } != null }
            return page!!
        }

        /** The reader taps the page's link to [url]: the page's client is asked whether the app takes it. */
        fun followLink(page: WebView, url: String) {
            page.webViewClient.shouldOverrideUrlLoading(page, object : WebResourceRequest {
                override fun getUrl(): Uri = Uri.parse(url)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            })
        }

        /** The contrast of the words [text] against the button they sit on, as drawn. */
        fun contrast(activity: Activity, text: String): Double {
            val words = find(activity.window.decorView, text) as TextView
            val button = words.parent as View
            val drawn = Bitmap.createBitmap(button.width, button.height, Bitmap.Config.ARGB_8888).also { button.draw(Canvas(it)) }
            return ColorUtils.calculateContrast(words.currentTextColor, drawn.getPixel(0, 0))
        }

        private fun webView(view: View): WebView? = view as? WebView
            ?: (0 until ((view as? android.view.ViewGroup)?.childCount ?: 0)).firstNotNullOfOrNull { webView((view as android.view.ViewGroup).getChildAt(it)) }

        fun find(view: View, text: String): View? =
            if (view is TextView && view.text.toString() == text && view.isShown) view
            else (0 until ((view as? android.view.ViewGroup)?.childCount ?: 0)).firstNotNullOfOrNull { find((view as android.view.ViewGroup).getChildAt(it), text) }
    }
}
