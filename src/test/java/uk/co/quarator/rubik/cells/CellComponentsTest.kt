package uk.co.quarator.rubik.cells

import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.quarator.rubik.content.Quote
import uk.co.quarator.rubik.content.SectionTitle
import uk.co.quarator.rubik.contentcard.ContentCardLayout
import uk.co.quarator.rubik.heading.toViewModel
import uk.co.quarator.rubik.quote.QuoteComponent
import uk.co.quarator.rubik.quote.toViewModel

@RunWith(RobolectricTestRunner::class)
class CellComponentsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)

    @Test
    fun quoteShowsBodyAndHidesMissingAttribution() {
        val component = QuoteComponent(context)
        component.render(Quote("Words", source = null, sourceTitle = "Minister").toViewModel())

        assertEquals("Words", component.requireViewById<TextView>(uk.co.quarator.rubik.plugin.cell.quote.R.id.quote_body).text.toString())
        assertEquals(View.GONE, component.requireViewById<TextView>(uk.co.quarator.rubik.plugin.cell.quote.R.id.quote_attribution).visibility)
        assertEquals(View.VISIBLE, component.requireViewById<TextView>(uk.co.quarator.rubik.plugin.cell.quote.R.id.quote_source_title).visibility)
    }

    @Test
    fun sectionTitleHeadingTextFollowsSection() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(uk.co.quarator.rubik.plugin.cell.heading.R.string.related_stories_title), SectionTitle(SectionTitle.Section.Story).toViewModel(app).text)
        assertEquals(app.getString(uk.co.quarator.rubik.plugin.cell.heading.R.string.related_topics_title), SectionTitle(SectionTitle.Section.Topic).toViewModel(app).text)
    }

    @Test
    fun contentCardHidesEmptyLinkAndRoutesClicks() {
        val card = ContentCardLayout(context)
        var clicks = 0
        card.setLinkClickListener { clicks++ }

        card.setLinkText("")
        assertEquals(View.GONE, card.linkView.visibility)
        card.setLinkText("Politics")
        assertEquals(View.VISIBLE, card.linkView.visibility)
        card.linkView.performClick()
        card.performClick()
        assertEquals(1, clicks)
    }
}
