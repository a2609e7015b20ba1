/*
 * Domain record of one user reading one content item at a given time.
 */
package uk.co.quarator.chrysalis.readstate.domain

import java.util.Date

data class ReadContent(val userId: String, val contentId: String, val readTimestamp: Date)
