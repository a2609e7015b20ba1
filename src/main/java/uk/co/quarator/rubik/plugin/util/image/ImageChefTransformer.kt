/*
 * Replaces every $recipe token in an image URL with a "widthxheight" string built from the given
 * width.
 */
package uk.co.quarator.rubik.plugin.util.image

import java.util.Locale

internal class ImageChefTransformer(
    private val width: Int
) : ImageUrlTransformer {

    override fun supports(url: String): Boolean = url.length > recipeToken.length
        && url.contains(recipeToken)

    /**
     * The width is rounded down to a multiple of 16, and the height is (width / 16) * 144 / 16. A
     * width of 1000 gives 992x558.
     */
    override fun transform(url: String): String = url.replace(
        recipeToken,
        String.format(
            Locale.ENGLISH,
            "%dx%d",
            (width / 16) * 16,
            (width / 16) * 144 / 16
        )
    )

    companion object {
        private const val recipeToken = "\$recipe"
    }
}
