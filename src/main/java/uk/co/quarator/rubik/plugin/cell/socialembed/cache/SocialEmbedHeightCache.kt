package uk.co.quarator.rubik.plugin.cell.socialembed.cache

import uk.co.quarator.rubik.plugin.cell.socialembed.model.SocialEmbedKey

/**
 * The heights that social embeds had once loaded, so a re-shown embed takes its space at once.
 * Kept for as long as the screen's graph keeps it.
 */
class SocialEmbedHeightCache {

    private val heights = HashMap<SocialEmbedKey, Int>()

    operator fun get(key: SocialEmbedKey): Int? = heights[key]

    fun put(key: SocialEmbedKey, height: Int) {
        heights[key] = height
    }

    operator fun contains(key: SocialEmbedKey): Boolean = key in heights
}
