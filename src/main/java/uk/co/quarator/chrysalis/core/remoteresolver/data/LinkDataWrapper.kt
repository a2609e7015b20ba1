package uk.co.quarator.chrysalis.core.remoteresolver.data

import androidx.annotation.Keep
import uk.co.quarator.chrysalis.abl.model.Link

@Keep
internal data class LinkDataWrapper(val resolvedLink: Link)
