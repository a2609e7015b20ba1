/*
 * Room DAO over the read_content table: it records a read, removes old reads and watches one
 * user's reads as an Rx stream.
 */
package uk.co.quarator.chrysalis.readstate.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Observable
import uk.co.quarator.chrysalis.readstate.data.room.entity.ReadContentEntity

@Dao
interface ReadContentDao {

    /**
     * On a key conflict the new row replaces the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(readContent: ReadContentEntity): Completable

    /**
     * Strictly older: a row whose timestamp equals the cutoff is kept.
     */
    @Query("DELETE FROM read_content WHERE read_timestamp < :timestamp")
    fun deleteReadContentOlderThan(timestamp: Long): Completable

    @Query("SELECT * FROM read_content WHERE user_id = :userId")
    fun getAllReadContentForUser(userId: String): Observable<List<ReadContentEntity>>
}
