/*
 * Checks two legacy text cells. The markup plugin maps text markup to a view model and empty
 * markup to no cell. The content list plugin's cell holds a nested RecyclerView. The list test
 * builds a ListDelegationAdapter with the plugin's delegate, creates and binds one holder by hand,
 * and counts the nested list's items.
 */
package uk.co.quarator.rubik.list

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.quarator.rubik.content.Markup
import uk.co.quarator.rubik.content.MarkupList
import uk.co.quarator.rubik.list.legacy.ContentListCellPlugin
import uk.co.quarator.rubik.markup.MarkupText
import uk.co.quarator.rubik.markup.MarkupViewModel
import uk.co.quarator.rubik.markup.legacy.MarkupCellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable

@RunWith(RobolectricTestRunner::class)
class LegacyTextCellsTest {

    @Test
    fun markupWithTextBecomesACellAndEmptyMarkupNone() {
        val plugin = MarkupCellPlugin()

        // PLAIN markup becomes plain markup text with the same string.
        val cell = plugin.map(Markup("Hello", "PLAIN")) as MarkupViewModel
        assertEquals(MarkupText.Plain("Hello"), cell.text)
        // An empty string gives null, so no cell is added.
        assertNull(plugin.map(Markup("", "PLAIN")))
    }

    @Test
    fun boundListCellShowsEveryItem() {
        val plugin = ContentListCellPlugin()
        // The !! fails the test if the list plugin declines the markup list.
        val items: List<Diffable> = listOf(
            plugin.map(MarkupList(listOf(Markup("one", "PLAIN"), Markup("two", "PLAIN")), MarkupList.Ordering.Ordered))!!
        )
        // The event subject is only handed over; nothing subscribes, because this test raises no
        // events.
        val adapter = ListDelegationAdapter<List<Diffable>>(plugin.createDelegate(PublishSubject.create<PluginItemEvent>()))
        adapter.items = items
        // A plain FrameLayout is enough as the parent for inflation.
        val parent = FrameLayout(RuntimeEnvironment.getApplication())

        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)

        // The cell's root is a FrameLayout whose first child is the nested list.
        val list = (holder.itemView as FrameLayout).getChildAt(0)
        assertTrue(list is RecyclerView)
        // The two markup entries become two items in the nested adapter once the holder is bound.
        assertEquals(2, (list as RecyclerView).adapter!!.itemCount)
    }
}
