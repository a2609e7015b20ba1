/*
 * Display advert variant carrying a list of advert types beside the shared BaseAdvert fields.
 */
package uk.co.quarator.chrysalis.content.ads

import kotlinx.parcelize.Parcelize

@Parcelize
data class DisplayAdvert(
    val advertType: List<String>,
    override val secondaryAdUnit: String?,
    override val contentUrl: String?,
    override val customTargeting: Map<String, String>
) :
    BaseAdvert()
