/*
 * Implements the read-content repository over the Room DAO, converting domain objects to entities
 * on insert and entity lists back to domain objects on each emission.
 */
package uk.co.quarator.chrysalis.readstate.data

import io.reactivex.Completable
import io.reactivex.Observable
import uk.co.quarator.chrysalis.readstate.data.room.dao.ReadContentDao
import uk.co.quarator.chrysalis.readstate.data.room.entity.toDomain
import uk.co.quarator.chrysalis.readstate.data.room.entity.toEntity
import uk.co.quarator.chrysalis.readstate.domain.ReadContent
import uk.co.quarator.chrysalis.readstate.domain.ReadContentRepository

class ReadContentRoomRepository(private val readContentDao: ReadContentDao) : ReadContentRepository {

    override fun deleteOlderThan(timestamp: Long): Completable =
        readContentDao.deleteReadContentOlderThan(timestamp)

    override fun insert(readContent: ReadContent): Completable =
        readContentDao.insert(readContent.toEntity())

    /**
     * Each list the DAO emits is mapped item by item, so an empty list comes through as an empty
     * list.
     */
    override fun observeAll(userId: String): Observable<List<ReadContent>> =
        readContentDao.getAllReadContentForUser(userId).map { items -> items.map { it.toDomain() } }
}
