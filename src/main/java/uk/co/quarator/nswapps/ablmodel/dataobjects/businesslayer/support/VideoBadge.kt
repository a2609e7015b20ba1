/*
 * Badge subtype that overrides brand and adds an optional duration, null by default.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

import kotlin.time.Duration

data class VideoBadge(override val brand: Brand, val duration: Duration? = null) : Badge()
