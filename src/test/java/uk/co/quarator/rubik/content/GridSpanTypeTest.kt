package uk.co.quarator.rubik.content

import org.junit.Assert.assertEquals
import org.junit.Test

class GridSpanTypeTest {

    @Test
    fun aWidthRatioTakesTheNearestSpanOfTwelveColumns() {
        assertEquals(GridSpanType.Full, GridSpanType.fromPercentage(1f))
        assertEquals(GridSpanType.Half, GridSpanType.fromPercentage(0.45f))
        assertEquals(GridSpanType.OneThird, GridSpanType.fromPercentage(0.3f))
        assertEquals(GridSpanType.Quarter, GridSpanType.fromPercentage(0.2f))
        assertEquals(6, GridSpanType.Half.span)
    }
}
