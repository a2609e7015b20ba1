/*
 * Gson-mapped wrapper; @Keep stops shrinking from renaming its field.
 */
package uk.co.quarator.deeplink.data

import androidx.annotation.Keep

import uk.co.quarator.rubik.abl.model.Link

@Keep
data class LinkDataWrapper(val resolvedLink: Link)
