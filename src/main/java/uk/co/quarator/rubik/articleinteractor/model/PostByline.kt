/*
 * Byline for a post: nullable name, image and purpose, plus an external flag that defaults to
 * false.
 */
package uk.co.quarator.rubik.articleinteractor.model

@Deprecated("UR Byline will have all required attributes")
data class PostByline(
    val name: String?,
    val image: ArticleData.Image?,
    val purpose: String?,
    val external: Boolean = false,
    val link: String? = null
)
