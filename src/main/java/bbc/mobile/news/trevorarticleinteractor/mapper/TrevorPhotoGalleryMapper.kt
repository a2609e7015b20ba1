package bbc.mobile.news.trevorarticleinteractor.mapper

import bbc.mobile.news.trevorarticleinteractor.model.ArticleConfig
import bbc.mobile.news.trevorarticleinteractor.model.Relation
import bbc.mobile.news.trevorarticleinteractor.model.RelationContent
import uk.co.quarator.rubik.articleinteractor.model.ArticleData
import uk.co.quarator.rubik.articleinteractor.model.ImageMetadata
import uk.co.quarator.rubik.articleinteractor.model.ImageSource
import uk.co.quarator.rubik.articleinteractor.model.Link
import java.util.Locale

object TrevorPhotoGalleryMapper {
    private val trustedCopyrightHolders = listOf("bbc")

    /**
     * Only image relations with photogallery placement are mapped, so with none the result is an
     * empty list. cpsId becomes the articleId on gallery links.
     */
    fun mapPhotoGallery(config: ArticleConfig, relations: ArrayList<Relation>, cpsId: String): List<ArticleData> {
        val photoGallery = mutableListOf<ArticleData>()
        relations.filter {
            it.primaryType == "bbc.mobile.news.image" &&
                    it.secondaryType == "bbc.mobile.news.placement.photogallery"
        }.forEach {
            photoGallery.add(
                    ArticleData.Image(
                            source = buildImageSource(it.content, config),
                            link = buildGalleryLink(it.content, cpsId),
                            metadata = ImageMetadata(
                                    altText = it.content.altText,
                                    caption = it.content.caption,
                                    copyrightText = getExternalCopyrightHolder(it.content)
                            )
                    )
            )
        }
        return photoGallery
    }

    private fun buildGalleryLink(content: RelationContent, articleId: String): Link? {
        // Placeholders are checked first, so a placeholder with an embed link still gets no link.
        // Otherwise an embed link becomes an external link, and plain images open the gallery.
        return when {
            isPlaceholder(content.height, content.id) -> null
            content.embedLink != null -> Link(content.embedLink, Link.Destination.EXTERNAL)
            else -> Link(id = content.id, destination = Link.Destination.GALLERY, articleId = articleId)
        }
    }

    /**
     * Width is converted to a float before dividing, so the ratio keeps its fraction until it is
     * rounded to two decimals.
     */
    private fun buildImageSource(content: RelationContent, config: ArticleConfig) =
            ImageSource(
                    url = config.image.url + content.id,
                    expectsWidth = true,
                    aspectRatio = roundToHundredths(content.width.toFloat() / content.height),
                    width = content.width,
                    height = content.height,
                    supportedWidths = config.image.supportedImageWidths
            )

    private fun getExternalCopyrightHolder(content: RelationContent): String? {
        return content.copyrightHolder.takeUnless { trustedCopyrightHolders.contains(it?.lowercase(Locale.ROOT)) }
    }

    /**
     * A height below 10 (a 640 by 2 image, say) or an id containing grey_line marks a placeholder.
     */
    private fun isPlaceholder(height: Int, imageId: String): Boolean = height < 10 || imageId.contains("grey_line")

    /**
     * Scales by 100, rounds to the nearest integer and divides back: 1024 over 576 is 1.7777,
     * which becomes 177.77, then 178, then 1.78.
     */
    private fun roundToHundredths(number: Float): Float = Math.round(number * 100) / 100.0F
}
