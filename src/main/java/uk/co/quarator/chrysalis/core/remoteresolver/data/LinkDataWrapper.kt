/*
 * Wraps a resolved Link; @Keep keeps code shrinking from removing it.
 */
package uk.co.quarator.chrysalis.core.remoteresolver.data

import androidx.annotation.Keep
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link

@Keep
data class LinkDataWrapper(val resolvedLink: Link)
