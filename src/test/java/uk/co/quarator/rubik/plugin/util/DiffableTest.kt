package uk.co.quarator.rubik.plugin.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DiffableTest {

    private data class Story(val title: String) : Diffable
    private data class Video(val title: String) : Diffable

    @Test
    fun itemsOfOneClassAreTheSameItemAndEqualOnesHaveTheSameContents() {
        assertTrue(Story("a").itemTheSame(Story("b")))
        assertFalse(Story("a").itemTheSame(Video("a")))
        assertTrue(Story("a").contentsTheSame(Story("a")))
        assertFalse(Story("a").contentsTheSame(Story("b")))
        assertNull(Story("a").getPayload(Story("b")))
    }
}
