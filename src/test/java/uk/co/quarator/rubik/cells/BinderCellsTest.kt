package uk.co.quarator.rubik.cells

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.quarator.rubik.baseui.adapters.JustDelegatesAdapter
import uk.co.quarator.rubik.byline_detail_components.expertise.contributorExpertiseBinder
import uk.co.quarator.rubik.byline_detail_components.location.contributorLocationBinder
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Expertise
import uk.co.quarator.rubik.content.Location
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.WebPresentation
import uk.co.quarator.rubik.contributor_detail_components.R
import uk.co.quarator.rubik.plugin.component.event.ComponentEvent
import uk.co.quarator.rubik.plugin.component.event.Navigate

@RunWith(RobolectricTestRunner::class)
class BinderCellsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)

    @Test
    fun contributorDetailCellsBindTheirContentAndOnlyLinkedExpertiseNavigates() {
        val events = PublishSubject.create<ComponentEvent>()
        val sent = events.test()
        val adapter = JustDelegatesAdapter(events)
        adapter.setAdapters(listOf(contributorLocationBinder(), contributorExpertiseBinder()))
        val link = Link(Destination("https://example.com/topic", WebPresentation(false)), emptyList())
        val items: List<Content> = listOf(Location("London"), Expertise("Economics", link), Expertise("Science", null))
        adapter.items = items
        val views = items.indices.map { position ->
            adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(position))
                .also { adapter.bindViewHolder(it, position) }.itemView
        }

        assertEquals("London", views[0].requireViewById<TextView>(R.id.location_item_text).text.toString())
        assertEquals("Economics", views[1].requireViewById<TextView>(R.id.expertise_item_text).text.toString())
        assertEquals(View.VISIBLE, views[1].requireViewById<View>(R.id.expertise_item_chevron).visibility)
        assertEquals(View.GONE, views[2].requireViewById<View>(R.id.expertise_item_chevron).visibility)
        assertFalse((views[2].requireViewById<View>(R.id.expertise_item_text).parent as View).performClick())
        (views[1].requireViewById<View>(R.id.expertise_item_text).parent as View).performClick()
        assertEquals(link, (sent.values().single() as Navigate).link)
    }
}
