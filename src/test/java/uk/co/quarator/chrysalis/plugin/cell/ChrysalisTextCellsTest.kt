/*
 * Binds rich text and call-to-action banner models through the app's cell plugins into a
 * RecyclerView on a Robolectric activity, then inspects the resulting rows. show does the binding
 * and returns the list after idling the main looper, so its rows exist. Each test then reads texts
 * through Screens.texts or casts a row to the view it expects.
 */
package uk.co.quarator.chrysalis.plugin.cell

import android.app.Activity
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bbc.mobile.news.v3.app.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.quarator.chrysalis.content.cta.CallToActionBanner
import uk.co.quarator.chrysalis.content.span.BoldSpanRange
import uk.co.quarator.chrysalis.content.span.LinkSpanRange
import uk.co.quarator.chrysalis.content.span.Text
import uk.co.quarator.chrysalis.core.di.CoreComponentProvider
import uk.co.quarator.chrysalis.cta.CtaComponent
import uk.co.quarator.chrysalis.cta.toViewModel
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivityTest
import uk.co.quarator.rubik.baseui.adapters.PluginAdapter
import uk.co.quarator.rubik.baseui.mapper.ContentItemDataMapper
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.LinkButton
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.WebPresentation

/** Rich text and call-to-action banners of a Chrysalis page become cells through the core component's cell plugins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DiscoveryActivityTest.CoreApp::class)
class ChrysalisTextCellsTest {

    /**
     * One web link shared by every link span and button in these tests.
     */
    private val link = Link(Destination("https://example.test/a", WebPresentation(true)), emptyList())

    private fun show(vararg items: Content): RecyclerView {
        val plugins = ContentCellPlugins((RuntimeEnvironment.getApplication() as CoreComponentProvider).coreComponent.plugins)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = PluginAdapter().apply { setPlugins(plugins.delegatePlugins); this.items = ContentItemDataMapper(plugins).map(items.toList()) }
        }
        activity.setContentView(list)
        // Runs pending main-thread work so rows are laid out and bound before the caller reads
        // them.
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    @Test
    fun richTextShowsItsTextAndOnlyTextWithLinksTakesTaps() {
        // The first text carries a link span as well as a bold one; the second has no spans.
        val list = show(Text("Read the full story", listOf(BoldSpanRange(0, 3), LinkSpanRange(9, 18, link))), Text("Plain words"))
        assertEquals(listOf("Read the full story", "Plain words"), Screens.texts(list))
        // Each text row's root view is a TextView; only the text with a link span gets a
        // LinkMovementMethod, so only it reacts to taps on its link.
        assertTrue((list.getChildAt(0) as TextView).movementMethod is LinkMovementMethod)
        assertTrue((list.getChildAt(1) as TextView).movementMethod !is LinkMovementMethod)
    }

    @Test
    fun aBannerWithOneButtonHidesTheSecondAndASubtitleItLacks() {
        val list = show(CallToActionBanner("Get the app", buttons = listOf(LinkButton("Install", link))))
        val shown = Screens.texts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("Get the app", "Install")))
        val banner = list.getChildAt(0) as android.view.ViewGroup
        // Only the banner's direct children are counted; with one button and no subtitle, two of
        // them stay visible.
        val visible = (0 until banner.childCount).map { banner.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
        assertEquals(shown.toString(), 2, visible.size)
    }

    @Test
    fun aBannerReboundToOneWithASubtitleShowsTheSubtitle() {
        val banner = show(CallToActionBanner("Get the app")).getChildAt(0) as CtaComponent
        // Renders a new view model on the component that is already bound, so the check covers a
        // view first bound without a subtitle.
        banner.render(CallToActionBanner("Get the app", subtitle = "On your phone").toViewModel())
        assertEquals(View.VISIBLE, banner.requireViewById<TextView>(uk.co.quarator.chrysalis.cta.R.id.feedback_subtitle).visibility)
    }
}
