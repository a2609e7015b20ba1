/*
 * One read_content row; keying on user and content allows at most one row per user per content
 * item.
 */
package uk.co.quarator.chrysalis.readstate.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "read_content",
    primaryKeys = ["user_id", "content_id"]
)
data class ReadContentEntity(
    @ColumnInfo(name = "user_id") val userId: String,
    @ColumnInfo(name = "content_id") val contentId: String,
    @ColumnInfo(name = "read_timestamp") val readTimestamp: Long
)
