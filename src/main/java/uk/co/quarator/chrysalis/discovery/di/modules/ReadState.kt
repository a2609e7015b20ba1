/*
 * Room table row keyed by uid, with optional first and last names.
 */
package uk.co.quarator.chrysalis.discovery.di.modules

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ReadState(
    @PrimaryKey val uid: Int,
    val firstName: String?,
    val lastName: String?
)
