/*
 * Checks each of the three dark palettes: the colour for content on the secondary container must
 * not equal the container colour itself.
 */
package uk.co.quarator.appcore.renderer.internal.appcoretheme.color

import org.junit.Assert.assertNotEquals
import org.junit.Test
import uk.co.quarator.appcore.renderer.shared.appcoretheme.DarkPalette

class DarkColorsTest {

    @Test
    fun secondaryContainerContentDiffersFromItsContainer() {
        listOf<DarkPalette>(DefaultDarkColors, SportDarkColors, NewsDarkColors).forEach {
            assertNotEquals(it.secondaryContainerDark, it.onSecondaryContainerDark)
        }
    }
}
