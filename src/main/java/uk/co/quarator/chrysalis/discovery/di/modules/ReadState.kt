package uk.co.quarator.chrysalis.discovery.di.modules

import androidx.room.Entity

/**
 * Room entity; each row holds a uid and nullable first and last names.
 */
@Entity
data class ReadState(
    val uid: Int,
    val firstName: String?,
    val lastName: String?
)
