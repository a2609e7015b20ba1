package uk.co.quarator.rubik.plugin.util

import org.junit.Assert.assertEquals
import org.junit.Test

class StaticImageTransformerTest {

    private fun transform(url: String, width: Int, widths: List<Int>? = null, density: Int = 480) =
        StaticImageTransformer.transform(url, width, widths, density)

    @Test
    fun eachPlaceholderIsFilledForTheWidth() {
        // Recipes are cut to a multiple of 16 at 16:9.
        assertEquals("https://i.test/992x558/a.jpg", transform("https://i.test/\$recipe/a.jpg", 1000))
        // Supported widths: the smallest that is wide enough, else the widest.
        assertEquals("https://i.test/640/a.jpg", transform("https://i.test/{width}/a.jpg", 500, listOf(320, 640, 976)))
        assertEquals("https://i.test/976/a.jpg", transform("https://i.test/%s%s/a.jpg", 1200, listOf(320, 640, 976)))
        assertEquals("https://i.test/500/a.jpg", transform("https://i.test/{width}/a.jpg", 500))
        // Assets are chosen by screen density.
        assertEquals("asset/xxhdpi/logo.png", transform("asset/[size]/logo.png", 100, density = 480))
        assertEquals("asset/mdpi/logo.png", transform("asset/[size]/logo.png", 100, density = 160))
    }

    @Test
    fun addressesWithoutAPlaceholderStayAsTheyAre() {
        assertEquals("https://i.test/a.jpg", transform("https://i.test/a.jpg", 300, listOf(320)))
    }
}
