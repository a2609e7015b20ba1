/*
 * Top-level Gson resolver reply, holding the link wrapper under data.
 */
package uk.co.quarator.deeplink.data

import androidx.annotation.Keep

@Keep
data class ResolveLinkResponse(val data: LinkDataWrapper)
