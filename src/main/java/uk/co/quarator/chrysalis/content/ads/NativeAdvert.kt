/*
 * Native advert variant identified by a single template ID beside the shared BaseAdvert fields.
 */
package uk.co.quarator.chrysalis.content.ads

import kotlinx.parcelize.Parcelize

@Parcelize
data class NativeAdvert(
    val templateId: String,
    override val secondaryAdUnit: String?,
    override val contentUrl: String?,
    override val customTargeting: Map<String, String>
) :
    BaseAdvert()
