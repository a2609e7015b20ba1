/*
 * Collects string constants used as type identifiers: dotted names for media, collections and home
 * sections, camel-case names for promo card variants, a link-group type, and dotted format names.
 */
package bbc.mobile.news.trevorindexinteractor.model

class InternalTypes {
    /**
     * Companion-object const vals are compile-time constants, read as InternalTypes.VIDEO without
     * creating an instance.
     */
    companion object {
        const val VIDEO = "bbc.mobile.news.video"
        const val IMAGE = "bbc.mobile.news.image"
        const val AUDIO = "bbc.mobile.news.audio"
        const val COLLECTION = "bbc.mobile.news.collection"
        const val HOME_SECTION = "bbc.mobile.news.home_section"

        /**
         * Promo card identifiers are camel case, unlike the dotted type names above, so the two
         * sets never share a value.
         */
        const val IMAGE_LED_PROMO_CARD = "imageLedPromoCard"
        const val SMALL_HORIZONTAL_PROMO_CARD = "smallHorizontalPromoCard"
        const val SMALL_VERTICAL_PROMO_CARD = "smallVerticalPromoCard"
        const val SMALL_CAROUSEL_PROMO_CARD = "smallCarouselPromoCard"
        const val LARGE_PROMO_CARD = "largePromoCard"
        const val VIDEO_PACKAGE_PROMO_CARD = "videoPackagePromoCard"

        const val TYPE_PROMO_ASSET = "bbc.mobile.news.group.link"

        // Formats
        const val FORMAT_AUDIO = "bbc.mobile.news.format.audio"
        const val FORMAT_GALLERY = "bbc.mobile.news.format.photogallery"
        const val FORMAT_LIVE = "bbc.mobile.news.format.liveevent"
        const val FORMAT_TEXTUAL = "bbc.mobile.news.format.textual"
        const val FORMAT_VIDEO = "bbc.mobile.news.format.video"
    }
}
