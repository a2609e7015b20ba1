/*
 * Holds the string type identifiers used across the package, each starting with
 * "bbc.mobile.news.". They are grouped as render types, format subtypes, placements and content
 * types, and placements are built by appending a suffix to PLACEMENT.
 */
package bbc.mobile.news.trevorarticleinteractor

internal class InternalTypes {
    companion object {
        //All types
        const val TYPE_PREFIX = "bbc.mobile.news."

        //Render types
        const val ITEM = "bbc.mobile.news.item"
        const val FORMAT = "bbc.mobile.news.format"
        const val SUB_COLLECTION = "bbc.mobile.news.sub_collection"
        const val GROUP = "bbc.mobile.news.group"
        /**
         * GROUP is a string prefix of LINK and GROUP_SEE_ALSOS, so any prefix comparison against
         * GROUP also matches those two.
         */
        const val LINK = "bbc.mobile.news.group.link"
        const val GROUP_SEE_ALSOS = "bbc.mobile.news.group.see-alsos"
        const val COLLECTION = "bbc.mobile.news.collection"

        //Format subtypes
        const val FORMAT_AUDIO = "bbc.mobile.news.format.audio"
        const val FORMAT_VIDEO = "bbc.mobile.news.format.video"
        const val FORMAT_LIVE = "bbc.mobile.news.format.liveevent"
        const val FORMAT_TEXTUAL = "bbc.mobile.news.format.textual"
        const val FORMAT_PHOTOGALLERY = "bbc.mobile.news.format.photogallery"

        //Placements
        const val PLACEMENT = "bbc.mobile.news.placement"
        /**
         * Each placement is a compile-time constant; for example, PLACEMENT_INDEX becomes
         * "bbc.mobile.news.placement.index".
         */
        const val PLACEMENT_INDEX = "$PLACEMENT.index"
        const val PLACEMENT_HERO = "$PLACEMENT.hero"
        const val PLACEMENT_POSTER = "$PLACEMENT.poster"
        const val PLACEMENT_PHOTOGALLERY = "$PLACEMENT.photogallery"
        const val PLACEMENT_BODY = "$PLACEMENT.body"
        const val PLACEMENT_PRIMARY = "$PLACEMENT.primary"

        //Content types
        const val BYLINE = "bbc.mobile.news.byline"
        const val CONTRIBUTOR = "bbc.mobile.news.contributor"
        const val CORRESPONDENT = "bbc.mobile.news.correspondent"
        const val TOPIC = "bbc.mobile.news.topic"
        const val PERSON = "bbc.mobile.news.person"
        const val AUDIO = "bbc.mobile.news.audio"
        const val VIDEO = "bbc.mobile.news.video"
        const val LIVE = "bbc.mobile.news.liveevent"
        const val HOME_SECTION = "bbc.mobile.news.home_section"
        const val IMAGE = "bbc.mobile.news.image"

        /**
         * Equals FORMAT plus a trailing dot, "bbc.mobile.news.format.", so a startsWith test
         * matches subtypes such as FORMAT_AUDIO but not FORMAT itself.
         */
        const val FORMAT_PREFIX = "${TYPE_PREFIX}format."

    }
}
