/*
 * Stores followed items through the database manager. flush writes the full list when its
 * Completable is subscribed, and load wraps the manager's current list.
 */
package bbc.mobile.news.v3.common.managers.followmanager

import bbc.mobile.news.v3.common.database.DatabaseManager
import bbc.mobile.news.v3.model.app.FollowModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class SQLiteDataSource(private val databaseManager: DatabaseManager) : DataSource {

    override fun flush(followModels: List<FollowModel>): Completable = Single.just(followModels)
            .map { databaseManager.setFollowed(it) }
            .toCompletable()

    /**
     * The list is read when load() is called, not when the Observable is subscribed.
     */
    override fun load(): Observable<List<FollowModel>> = Observable.just(databaseManager.followed)
}
