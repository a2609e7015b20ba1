package uk.co.quarator.rubik.legacycells

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import uk.co.quarator.rubik.content.Byline
import uk.co.quarator.rubik.content.Copyright
import uk.co.quarator.rubik.content.PostHeading
import uk.co.quarator.rubik.copyright.CopyrightCellViewModel
import uk.co.quarator.rubik.copyright.legacy.CopyrightCellPlugin
import uk.co.quarator.rubik.postheading.PostHeadingCellViewModel
import uk.co.quarator.rubik.postheading.toViewModel

class LegacyCellPluginsTest {

    @Test
    fun copyrightPluginShowsTheYearOfLastUpdateAndSkipsOtherContent() {
        val plugin = CopyrightCellPlugin()
        // Calendar uses the default time zone, and a date in mid-year stays in 2019 whatever that
        // zone is.
        val lastUpdated = Calendar.getInstance().apply { set(2019, Calendar.JUNE, 1) }.timeInMillis

        assertEquals(CopyrightCellViewModel("\u00A9 2019"), plugin.map(Copyright(lastUpdated)))
        // Content of another type gives null, so the plugin adds no cell for it.
        assertNull(plugin.map(PostHeading(firstPublished = 0L)))
    }

    @Test
    fun postHeadingPrefersContextualTimeAndRoundsStaffPictures() {
        val heading = PostHeading(
            firstPublished = 0L,
            title = "Title",
            contextualTime = "2 hours ago",
            byline = Byline(name = "Name", purpose = "Role", external = null)
        )

        // The lambda returns true, so the outcome depends only on the byline.
        val model = heading.toViewModel { true }

        // The contextual time is used as given, in place of anything derived from firstPublished.
        assertEquals("2 hours ago", model.time)
        assertEquals(PostHeadingCellViewModel.Byline("Name", "Role", null, circularImage = true), model.byline)
        // An external byline is not made circular even when the lambda returns true.
        assertEquals(false, PostHeading(0L, byline = Byline("Name", external = true)).toViewModel { true }.byline!!.circularImage)
    }
}
