/*
 * Tests individual cell components and mappers, driving each one directly rather than through an
 * adapter. The cases cover the quote, heading text, two content card layouts, the headline
 * presenter, the related-topic adapter delegate and the video package's image cycling. Several
 * tests use fake views, navigators or loaders that record calls into local collections. The video
 * test swaps in a TestScheduler for Rx's computation scheduler so time moves only when the test
 * advances it.
 */
package uk.co.quarator.rubik.cells

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.co.quarator.rubik.content.Quote
import uk.co.quarator.rubik.content.RelatedTopic
import uk.co.quarator.rubik.content.SectionTitle
import uk.co.quarator.rubik.contentcard.ContentCardLayout
import uk.co.quarator.rubik.content.Headline
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.WebPresentation
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.contentcard.Image
import uk.co.quarator.rubik.heading.toViewModel
import uk.co.quarator.rubik.headline.HeadlineCellPresenter
import uk.co.quarator.rubik.headline.HeadlineCellView
import uk.co.quarator.rubik.headline.HeadlineMapping
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.imageloader.ImageSwitcherLoader
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.rubik.rubiktime.LastUpdated
import uk.co.quarator.rubik.quote.QuoteComponent
import uk.co.quarator.rubik.quote.toViewModel
import uk.co.quarator.rubik.relatedtopic.legacy.RelatedTopicAdapterDelegate
import uk.co.quarator.rubik.relatedtopic.toViewModel
import uk.co.quarator.rubik.videopackage.ImageHolder
import uk.co.quarator.rubik.videopackage.VideoPackageCellViewModel
import uk.co.quarator.rubik.videopackage.VideoPackageComponent

@RunWith(RobolectricTestRunner::class)
class CellComponentsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)

    @Test
    fun quoteShowsBodyAndHidesMissingAttribution() {
        val component = QuoteComponent(context)
        // A null source hides the attribution while the source title stays visible.
        component.render(Quote("Words", source = null, sourceTitle = "Minister").toViewModel())

        assertEquals("Words", component.requireViewById<TextView>(uk.co.quarator.rubik.plugin.cell.quote.R.id.quote_body).text.toString())
        assertEquals(View.GONE, component.requireViewById<TextView>(uk.co.quarator.rubik.plugin.cell.quote.R.id.quote_attribution).visibility)
        assertEquals(View.VISIBLE, component.requireViewById<TextView>(uk.co.quarator.rubik.plugin.cell.quote.R.id.quote_source_title).visibility)
    }

    @Test
    fun sectionTitleHeadingTextFollowsSection() {
        val app = RuntimeEnvironment.getApplication()
        // The section alone picks which string resource becomes the heading text.
        assertEquals(app.getString(uk.co.quarator.rubik.plugin.cell.heading.R.string.related_stories_title), SectionTitle(SectionTitle.Section.Story).toViewModel(app).text)
        assertEquals(app.getString(uk.co.quarator.rubik.plugin.cell.heading.R.string.related_topics_title), SectionTitle(SectionTitle.Section.Topic).toViewModel(app).text)
    }

    @Test
    fun contentCardHidesEmptyLinkAndRoutesClicks() {
        val card = ContentCardLayout(context)
        var clicks = 0
        // Counts only clicks that reach the link listener.
        card.setLinkClickListener { clicks++ }

        // Empty link text hides the link view, and setting text shows it again.
        card.setLinkText("")
        assertEquals(View.GONE, card.linkView.visibility)
        card.setLinkText("Politics")
        assertEquals(View.VISIBLE, card.linkView.visibility)
        card.linkView.performClick()
        // A click on the card itself does not reach the link listener, so the count stays at 1.
        card.performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun cubitContentCardSizesItsOrderedBadgeByItsOwnAttribute() {
        // Looks up attribute ids by name in the app's package for building the attribute set.
        val attr = { name: String -> context.resources.getIdentifier(name, "attr", context.packageName) }
        // The title size is 30px and the badge size 12px; px units keep textSize equal to the
        // given value at any density.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(attr("contentCardLayout"), "@layout/rubik_content_card")
            .addAttribute(attr("contentCardTitleTextSize"), "30px")
            .addAttribute(attr("contentCardOrderedBadgeTextSize"), "12px")
            .build()
        val card = uk.co.quarator.cubit.view.contentCard.ContentCardLayout(context, attrs)
        // The badge ends up 12, not 30, so it takes its own attribute rather than the title's.
        assertEquals(12f, card.findViewById<TextView>(uk.co.quarator.cubit.view.R.id.content_card_ordered_badge)!!.textSize)
    }

    @Test
    fun headlineHidesAuthorAndLinkItLacks() {
        // The fake view records each visibility under its own key; loadImage and setLink record
        // VISIBLE, setLink keyed by the link text.
        val shown = mutableMapOf<String, Int>()
        val view = object : HeadlineCellView {
            override fun loadImage(url: String) { shown["image"] = View.VISIBLE }
            override fun setAuthorName(name: String?) {}
            override fun setAuthorVisibility(visibility: Int) { shown["author"] = visibility }
            override fun setByline(byline: String?) {}
            override fun setBylineVisibility(visibility: Int) { shown["byline"] = visibility }
            override fun setImageVisibility(visibility: Int) { shown["imageView"] = visibility }
            override fun setLink(link: String?) { shown["linkText:$link"] = View.VISIBLE }
            override fun setLinkVisibility(visibility: Int) { shown["link"] = visibility }
            override fun setTimestamp(timestamp: String?) {}
            override fun setTimestampVisibility(visibility: Int) { shown["timestamp"] = visibility }
            override fun setTitle(title: String?) {}
            override fun setTitleVisibility(visibility: Int) { shown["title"] = visibility }
        }
        // A headline with no author, byline or image, and a topic without a link.
        val model = HeadlineMapping.toViewModel(Headline("Title", lastUpdated = 0L, topic = Topic("Politics")))
        // Current time is fixed at 1000.
        HeadlineCellPresenter(view, CurrentTime { 1_000L }).render(model)

        assertEquals(View.VISIBLE, shown["title"])
        assertEquals(View.VISIBLE, shown["link"])
        // The link text shown is the topic's name.
        assertEquals(View.VISIBLE, shown["linkText:Politics"])
        assertEquals(View.GONE, shown["author"])
        assertEquals(View.GONE, shown["byline"])
        assertEquals(View.GONE, shown["imageView"])
        // Because the topic has no link, no click intent is made even though the link text is
        // visible.
        assertEquals(null, model.linkIntent)
    }

    @Test
    fun relatedTopicRowReboundToTopicWithoutLinkNoLongerNavigates() {
        val routes = mutableListOf<PluginItemEvent.ItemClickEvent>()
        // The delegate's navigator records every route it is given.
        val adapter = ListDelegationAdapter<List<Diffable>>(RelatedTopicAdapterDelegate(object : Navigator {
            override fun navigateTo(route: PluginItemEvent.ItemClickEvent) { routes += route }
        }))
        val link = Link(Destination("https://example.test/politics", WebPresentation(true)), emptyList())
        // The first topic has a link and the second has none.
        adapter.items = listOf(RelatedTopic("Politics", link).toViewModel(), RelatedTopic("Health").toViewModel())
        // One holder is created and then reused for both positions, so the title view found below
        // stays valid.
        val holder = adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        val title = holder.itemView.requireViewById<TextView>(uk.co.quarator.rubik.plugin.cell.relatedtopic.R.id.related_topic_title)

        adapter.bindViewHolder(holder, 0)
        title.performClick()
        // Rebinding the same holder to the linkless topic must drop the earlier click handling.
        adapter.bindViewHolder(holder, 1)
        title.performClick()

        // Only the click made while the linked topic was bound produced a route.
        assertEquals(1, routes.size)
    }

    @Test
    fun videoPackageReboundWhileShownCyclesOnlyTheNewPackagesImages() {
        val timer = TestScheduler()
        // From here on, computation-scheduler timers run only when the TestScheduler is advanced;
        // the finally block resets this so later tests get the normal schedulers.
        RxJavaPlugins.setComputationSchedulerHandler { timer }
        try {
            val loaded = mutableListOf<String>()
            val loader = object : ImageSwitcherLoader {
                override fun loadImage(animation: Int, imageView: ImageView, url: String) { loaded += url }
            }
            val component = VideoPackageComponent(context)
            // The component is attached to a resumed activity's window, and the main looper is
            // drained, before any rendering.
            Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(component)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(component.isAttachedToWindow)
            // Renders one package, then another, giving the loader after each render, while the
            // component stays shown.
            for (urls in listOf(listOf("a1", "a2"), listOf("b1", "b2"))) {
                component.render(VideoPackageCellViewModel(0, urls.map { ImageHolder(Image(it), NoWidthMethod) }, LastUpdated.NoTimestamp, null))
                component.setImageLoader(loader)
            }

            // Moves virtual time 4 seconds, then drains the main looper so work posted from the
            // timer runs.
            timer.advanceTimeBy(4, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
            // Expected trace: a1 from the first package, then b1 and b2 from the second; a2 never
            // loads, so the first package's cycling stops when the component is rebound.
            assertEquals(listOf("a1", "b1", "b2"), loaded)
        } finally {
            RxJavaPlugins.reset()
        }
    }
}
