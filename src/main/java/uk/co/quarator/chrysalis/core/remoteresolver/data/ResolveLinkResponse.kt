/*
 * Response holding the resolved-link wrapper in data, preserved from shrinking by @Keep.
 */
package uk.co.quarator.chrysalis.core.remoteresolver.data

import androidx.annotation.Keep

@Keep
data class ResolveLinkResponse(val data: LinkDataWrapper)
