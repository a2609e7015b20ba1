/*
 * Supplies grid span sizes for promo card view models. Horizontal, image-led and large promos
 * always take SpanSize.FULL, while vertical promos take the span count that SpanSize.from resolves
 * from the value passed in at construction.
 */
package bbc.mobile.news.v3.fragments.mynews.topic

import bbc.mobile.news.v3.fragments.IndexStorySpanLookup
import bbc.mobile.news.v3.ui.adapters.common.span.SpanSize

import uk.co.quarator.rubik.contentcard.horizontalpromo.model.HorizontalPromoViewModel
import uk.co.quarator.rubik.contentcard.imageledpromo.model.ImageLedPromoViewModel
import uk.co.quarator.rubik.contentcard.largepromo.LargePromoViewModel
import uk.co.quarator.rubik.contentcard.verticalpromo.model.VerticalPromoViewModel

class IndexStorySpanLookupDelegate(private val spanSize: Int) : IndexStorySpanLookup {
  override fun getSpanSize(indexCard: HorizontalPromoViewModel) = SpanSize.FULL.spanCount

  override fun getSpanSize(indexCard: ImageLedPromoViewModel) = SpanSize.FULL.spanCount

  override fun getSpanSize(indexCard: LargePromoViewModel) = SpanSize.FULL.spanCount

  /**
   * Only this overload depends on the constructor value; the other three ignore it.
   */
  override fun getSpanSize(indexCard: VerticalPromoViewModel) = SpanSize.from(spanSize).spanCount
}
