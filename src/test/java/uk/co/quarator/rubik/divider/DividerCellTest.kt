/*
 * Follows a Divider along the path a page uses. The application's core component supplies the cell
 * plugins, and ContentItemDataMapper turns content into view models. The Divider plugin gives each
 * divider its grid span and padding, and PluginAdapter inflates and binds the cell. The @Config
 * application is the one DiscoveryActivityTest defines, which is what lets the application be cast
 * to CoreComponentProvider.
 */
package uk.co.quarator.rubik.divider

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.quarator.chrysalis.core.di.CoreComponentProvider
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivityTest
import uk.co.quarator.rubik.baseui.adapters.PluginAdapter
import uk.co.quarator.rubik.baseui.mapper.ContentItemDataMapper
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.content.Divider
import uk.co.quarator.rubik.content.GridSpanType
import uk.co.quarator.rubik.content.hierarchicalcollection.GridSpanWithPosition
import uk.co.quarator.rubik.plugin.cell.GridSpanSpec

/** A divider in a Chrysalis page becomes a divider line through the core component's cell plugins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DiscoveryActivityTest.CoreApp::class)
class DividerCellTest {

    @Test
    fun aDividerBecomesADividerCellPlacedByItsGridPosition() {
        val app = RuntimeEnvironment.getApplication()
        // This cast depends on the application class chosen in @Config.
        val plugins = ContentCellPlugins((app as CoreComponentProvider).coreComponent.plugins)
        // A half-width divider at position 2 of its row; the second divider uses the defaults.
        val halfSecond = Divider(GridSpanWithPosition(GridSpanType.Half, 2))

        val models = ContentItemDataMapper(plugins).map(listOf(halfSecond, Divider()))
        // Both dividers map to the same object, so the grid position never reaches the view model
        // and shows only in the specs below.
        assertEquals(listOf(DividerCellViewModel, DividerCellViewModel), models)
        // The !! fails the test at once if no plugin is registered for Divider.
        val plugin = plugins.pluginByType(Divider::class.java)!!
        // The 8dp margin is shared out by place in the row: the second of two gets half on its start, all on its end.
        val half = plugin.mapSpec(halfSecond) as GridSpanSpec
        assertEquals(listOf(GridSpanType.Half, 4, 8), listOf(half.gridSpan, half.padding.start.value, half.padding.end.value))
        // A divider without a position is full width and keeps the whole 8 on both sides.
        val full = plugin.mapSpec(Divider()) as GridSpanSpec
        assertEquals(listOf(GridSpanType.Full, 8, 8), listOf(full.gridSpan, full.padding.start.value, full.padding.end.value))

        // The adapter gets the plugins' delegates, so the view type of position 0 selects the
        // divider delegate.
        val adapter = PluginAdapter().apply { setPlugins(plugins.delegatePlugins); items = models }
        // A real RecyclerView serves as the parent the holder is inflated into.
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        assertTrue(holder.itemView is DividerComponent)
        // The id is looked up by name at run time, so the test only needs the inflated layout to
        // contain a view with the id slice_divider.
        assertNotNull(holder.itemView.findViewById<View>(app.resources.getIdentifier("slice_divider", "id", app.packageName)))
    }
}
