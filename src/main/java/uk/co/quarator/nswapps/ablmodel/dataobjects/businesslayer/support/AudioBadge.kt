package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

import kotlin.time.Duration

/**
 * Marks audio, with its duration where known.
 */
data class AudioBadge(
    override val brand: Brand,
    val duration: Duration? = null,
) : Badge()
