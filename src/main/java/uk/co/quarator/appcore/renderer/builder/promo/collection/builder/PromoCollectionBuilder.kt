/*
 * Turns a list of promo data and a matching layout of item types and grid spans into content that
 * can be rendered, either as rows of promos and dividers or as one carousel. For rows,
 * groupIntoRows walks the layout in order. It gives each full-span entry a row of its own and cuts
 * runs of other entries into rows whose length comes from the span type. Each row is then mapped
 * to promo or divider content, and it is wrapped in a grid row when it holds more than one item.
 * Layout entries and promo data are paired by position: a divider takes a layout slot but uses no
 * promo.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.GridSpanType
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.PromoCollectionItemType
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.PromoWithSpan
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.CarouselData
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.CarouselType
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.ChildWidth
import uk.co.quarator.appcore.renderer.component.divider.datatypes.DividerData
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic

object PromoCollectionBuilder {

    fun List<FullPromoData>.layoutPromosAndDividersIntoRows(
        layout: List<PromoWithSpan>,
    ): List<Content> {
        val rowContents = groupIntoRows(layout)
        // Counts dividers seen so far across all rows, not per row. Layout indices include
        // dividers but the promo list does not, so subtracting this count gives the promo's
        // position. Example: in the layout [Large, Divider, Small], Small at index 2 maps to
        // promos[1].
        var dividersSeen = 0
        return rowContents.map { rowItems ->
            rowItems.mapNotNull {
                if (it.promoWithSpan.itemType != PromoCollectionItemType.Divider) {
                    // A null result is dropped by mapNotNull. This happens when the layout has
                    // more promo slots than there are promos.
                    buildPromoData(this, it, it.index - dividersSeen)
                } else {
                    dividersSeen++
                    createDivider(it)
                }
            }.toRowContent()
        }
    }

    /**
     * Ignores any layout. Every promo becomes an image promo whose image source takes the given
     * aspect ratio. The carousel sizes each child from visibleChildren and that same ratio.
     */
    fun List<FullPromoData>.layoutPromosIntoCarousel(aspectRatio: Float, visibleChildren: Float): CarouselData {
        val carouselPromos = map { promo ->
            PromoData(
                title = promo.title,
                promoType = PromoType.Image(
                    image = promo.image?.copy(source = promo.image.source.copy(aspectRatio = aspectRatio)),
                    behaviour = Behaviour.WrapContent,
                ),
                link = promo.link,
                timestamp = null,
                mediaType = promo.mediaType,
                horizontalOuterSpacing = Spacing.None,
                verticalOuterSpacing = Spacing.None,
            )
        }
        val type = CarouselType.WrapContentHeight(
            childWidth = ChildWidth.SetByVisibleChildren.WithAspectRatio(visibleChildren, aspectRatio),
        )
        return CarouselData(
            items = carouselPromos,
            null,
            carouselType = type,
            horizontalOuterSpacing = Spacing.None,
            horizontalInnerSpacing = Spacing.None,
            verticalOuterSpacing = Spacing.None,
            verticalInnerSpacing = Spacing.Theme,
            horizontalItemSpacing = Spacing.Theme,
        )
    }

    private fun groupIntoRows(promoWithSpans: List<PromoWithSpan>): List<List<IndexedPromo>> {
        val grouped = mutableListOf<List<IndexedPromo>>()
        val tempRow = mutableListOf<IndexedPromo>()
        promoWithSpans.forEachIndexed { index, promoWithSpan ->
            if (promoWithSpan.spanType == GridSpanType.Full) {
                // Pending partial-width entries are closed off first, so the full-width row keeps
                // its place in the order.
                tempRow.flushTempRow(grouped)
                grouped.add(listOf(IndexedPromo(index, promoWithSpan)))
            } else {
                tempRow.add(IndexedPromo(index, promoWithSpan))
            }
        }
        // Flushes any partial-width entries left over after the last full-width one.
        tempRow.flushTempRow(grouped)
        return grouped
    }

    private fun MutableList<IndexedPromo>.flushTempRow(grouped: MutableList<List<IndexedPromo>>) {
        while (isNotEmpty()) {
            // The first entry's span type sets the length of the whole row, whatever the spans of
            // the entries taken with it. For example, an ordinal of 1 gives rows of two.
            val spanSize = first().promoWithSpan.spanType.ordinal + 1 // promos per row follow the span type's ordinal
            val row = take(spanSize).toList()
            grouped.add(row)
            repeat(spanSize) { removeAt(0) }
        }
    }

    private fun List<Content>.toRowContent(): Content {
        val spacing = Spacing.Theme
        // A single item is returned unwrapped, so it is not nested in a grid with one child. An
        // empty list still becomes a grid row with no children.
        return if (size == 1) {
            first()
        } else {
            GridRowData(
                children = this,
                verticalGap = spacing,
                topPadding = Spacing.None,
                bottomPadding = Spacing.None,
                horizontalGap = spacing,
            )
        }
    }

    /**
     * Returns null when offsetIndex is past the end of the promo list, or when the item type
     * yields no promo type.
     */
    private fun buildPromoData(promos: List<FullPromoData>, indexedPromo: IndexedPromo, offsetIndex: Int) =
        promos.getOrNull(offsetIndex)?.let { promoData ->
            createPromoType(indexedPromo, promoData.image, promoData.description, promoData.topic, promoData.titleBadge)?.let { promoType ->
                createPromoData(promoData, promoType, indexedPromo.promoWithSpan.spanType)
            }
        }

    private fun createPromoData(
        fullPromoData: FullPromoData,
        promoType: PromoType,
        spanType: GridSpanType,
    ) = PromoData(
        title = fullPromoData.title,
        promoType = promoType,
        link = fullPromoData.link,
        timestamp = fullPromoData.timestamp,
        mediaType = fullPromoData.mediaType,
        verticalOuterSpacing = when (spanType) {
            // Only full-width items get a vertical gap. Partial-width items rely on the grid's
            // vertical gap.
            GridSpanType.Full -> Spacing.Theme
            else -> Spacing.None
        },
        horizontalOuterSpacing = Spacing.Theme,
    )

    /**
     * Large is the only variant that carries the description, and List is the only one without an
     * image. The Divider branch is not reached from layoutPromosAndDividersIntoRows, because that
     * method sends dividers to createDivider.
     */
    private fun createPromoType(
        indexedPromo: IndexedPromo,
        image: PromoImage?,
        description: String?,
        topic: Topic?,
        titleBadge: TitleBadge?,
    ): PromoType? =
        when (indexedPromo.promoWithSpan.itemType) {
            PromoCollectionItemType.LargePromo -> PromoType.Large(
                image = image,
                description = description,
                topic = topic,
                titleBadge = titleBadge,
            )
            PromoCollectionItemType.MediumPromo -> PromoType.Medium(
                image = image,
                topic = topic,
                titleBadge = titleBadge,
            )
            PromoCollectionItemType.SmallPromo -> PromoType.Small(
                image = image,
                topic = topic,
                titleBadge = titleBadge,
            )
            PromoCollectionItemType.ListPromo -> PromoType.List(
                topic = topic,
                titleBadge = titleBadge,
            )
            PromoCollectionItemType.Divider -> null
        }

    private fun createDivider(indexedPromo: IndexedPromo) =
        DividerData(
            topPadding = when (indexedPromo.promoWithSpan.spanType) {
                GridSpanType.Full -> Spacing.Theme
                else -> Spacing.None
            },
            bottomPadding = Spacing.None,
        )

    /**
     * index is the position in the full layout, dividers included, not in the promo list.
     */
    private data class IndexedPromo(val index: Int, val promoWithSpan: PromoWithSpan)
}
