/*
 * Feeds promos into layoutPromosAndDividersIntoRows, using layouts made by three curations, and
 * compares the rows that come out. describe() reduces each row to a short string. The phone
 * layouts give a flat list of promos and dividers. The expanded layout groups the promos into a
 * grid row.
 */
package uk.co.quarator.appcore.renderer.builder

import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.PromoCollectionBuilder.layoutPromosAndDividersIntoRows
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.curatedlayouts.DefaultHierarchicalCollectionCuration
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.curatedlayouts.DefaultSimpleCollectionCuration
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.curatedlayouts.ExpandedSimpleCollectionCuration
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.component.divider.datatypes.DividerData
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Link

/** How a collection's promos are laid out into the rows the renderer draws. */
class PromoCollectionBuilderTest {

    /**
     * Three promos titled a, b and c, each with an empty link and every other field null, so
     * describe shows only their type and title.
     */
    private val promos = listOf("a", "b", "c").map { FullPromoData(it, Link(emptyList()), null, null, null, null, null, null) }

    /**
     * Flattens content to text. A divider gives "divider", a promo gives its promo type's class
     * name and title, and a grid row wraps its children's descriptions in row[...]. One string
     * thus shows both type and order.
     */
    private fun Content.describe(): String = when (this) {
        is DividerData -> "divider"
        is PromoData -> "${promoType::class.simpleName} $title"
        is GridRowData -> children.joinToString(prefix = "row[", postfix = "]") { it.describe() }
        else -> toString()
    }

    @Test
    fun phoneListsSmallPromosBetweenDividersAndTabletPutsThemInOneRow() {
        // Without a header a divider leads; dividers take layout slots but no promo.
        val phone = promos.take(2).layoutPromosAndDividersIntoRows(DefaultSimpleCollectionCuration(false).generateLayout(2))
        assertEquals(listOf("divider", "Small a", "divider", "Small b"), phone.map { it.describe() })

        // On the expanded layout, all three promos share one grid row as medium promos.
        val tablet = promos.layoutPromosAndDividersIntoRows(ExpandedSimpleCollectionCuration().generateLayout(3))
        assertEquals(listOf("row[Medium a, Medium b, Medium c]"), tablet.map { it.describe() })
    }

    @Test
    fun hierarchicalLayoutOfTwoPromosShowsEachOnce() {
        // The first promo is large and the second small, with a divider between them. Neither
        // promo appears twice.
        val phone = promos.take(2).layoutPromosAndDividersIntoRows(DefaultHierarchicalCollectionCuration().generateLayout(2))
        assertEquals(listOf("Large a", "divider", "Small b"), phone.map { it.describe() })
    }
}
