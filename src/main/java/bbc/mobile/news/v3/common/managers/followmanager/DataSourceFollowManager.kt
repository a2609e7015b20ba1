/*
 * Keeps an ordered, duplicate-free set of followed items in memory, filled once from the data
 * source. Reads through getFollowed either run the shared loader, which applies overrides on an io
 * thread and delivers on the main thread, or return a snapshot of the set once it is initialised.
 * Every change first loads the set with a blocking call if needed, then edits it under the
 * instance lock, starts an asynchronous write of the whole set and pushes a new snapshot to
 * listen() subscribers.
 */
package bbc.mobile.news.v3.common.managers.followmanager

import bbc.mobile.news.v3.common.managers.FollowManager
import bbc.mobile.news.v3.common.managers.FollowedImpl
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider
import bbc.mobile.news.v3.model.app.FollowModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean

class DataSourceFollowManager(private val dataSource: DataSource, val config : AppConfigurationProvider, private val topicOverrideApplier: Overrider) : FollowManager {

    /**
     * Subscribers only receive snapshots published after they subscribe; nothing is replayed.
     */
    private val subject: PublishSubject<FollowManager.Followed> = PublishSubject.create()
    /**
     * Insertion order is the follow order that the reorder methods rely on, and FollowModel
     * equality removes duplicates.
     */
    internal val followedSet = LinkedHashSet<FollowModel>()

    internal val initialised = AtomicBoolean(false)

    // Loads the stored items with remote overrides applied, falling back to the plain stored items on error
    private val dataLoader = lazy {
        // lazy builds a single shared stream. If applying overrides fails, the data source is
        // loaded again without them.
        topicOverrideApplier.apply(dataSource.load())
                .onErrorResumeNext(dataSource.load())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // The loaded items replace the in-memory set unless it is already initialised.
                    // Only then is it marked initialised, so later reads use the set instead of
                    // loading again. The current set is emitted.
                    synchronized(this) {
                        if (!initialised.get()) {
                            followedSet.clear()
                            followedSet.addAll(it)
                            initialised.set(true)
                        }
                        followedSet.toList()
                    }
                }
                .share()
    }

    private val dataFlusher = lazy {
        // defer reads the set when the flush is subscribed, so each flush writes the set as it is
        // at that moment.
        Completable.defer { dataSource.flush(followedSet.toList()) }
                .subscribeOn(Schedulers.io())
    }

    private fun maybeInitialise() {
        // The stored items are loaded before returning, so changes apply on top of them.
        synchronized(this) {
            if (!initialised.get()) {
                followedSet.clear()
                // Blocks the calling thread until the data source emits, and no overrides are
                // applied on this path.
                followedSet.addAll(dataSource.load().blockingFirst())
                initialised.set(true)
            }
        }
    }

    override fun follow(collection: FollowModel) {
        synchronized(this) {
            maybeInitialise()
            // add returns false for an item already present, so a repeated follow neither flushes
            // nor publishes.
            val followedChanged = followedSet.add(collection)
            if (followedChanged) {
                flush()
                publishFollowed()
            }
        }
    }

    override fun reorder(oldPos: Int, newPos: Int) {
        maybeInitialise()
        // An oldPos past the end leaves the order unchanged. For [A, B, C], reorder(0, 2) removes
        // A to get [B, C], then inserts it at index 2, giving [B, C, A].
        if (followedSet.isNotEmpty() && oldPos < followedSet.size) {

            synchronized(this) {
                val set = followedSet.toMutableList()
                val toBeReorderedItem = set.removeAt(oldPos)
                // A newPos past the end of the shortened list appends the item instead of
                // throwing.
                if (newPos > set.size) {
                    set.add(toBeReorderedItem)
                } else {
                    set.add(newPos, toBeReorderedItem)
                }

                followedSet.clear()
                followedSet.addAll(set)
                flush()
                publishFollowed()
            }
        }
    }

    override fun unfollow(collection: FollowModel) {
        synchronized(this) {
            maybeInitialise()
            if (followedSet.remove(collection)) {
                flush()
                publishFollowed()
            }
        }
    }

    override fun follow(collections: List<FollowModel>) {
        synchronized(this) {
            maybeInitialise()
            // Returns true if at least one item was new. Items already followed keep their
            // existing position.
            if (followedSet.addAll(collections)) {
                flush()
                publishFollowed()
            }
        }
    }

    override fun reorder(list: ArrayList<FollowModel>) {
        synchronized(this) {
            maybeInitialise()
            // The given list becomes the whole order. A duplicate in it stays at its first
            // position.
            followedSet.clear()
            followedSet.addAll(list)
            flush()
            publishFollowed()
        }
    }

    private fun createFollowed(list: List<FollowModel>): FollowManager.Followed =
            FollowedImpl(list, config.maxTopicsFollowed ?: Int.MAX_VALUE)

    private fun flush() {
        // The caller does not wait for the write, which runs on an io thread.
        flusher().subscribe()
    }

    private fun flusher(): Completable = dataFlusher.value

    private fun dataLoaderObservable(): Observable<List<FollowModel>> = dataLoader.value

    private fun publishFollowed() {
        subject.onNext(createFollowed(followedSet.toList()))
    }


    override fun getFollowed(): Observable<FollowManager.Followed> {
        return Observable.defer {
            // The flag is checked on each subscription, so a subscriber after initialisation gets
            // the in-memory set, including changes that are still being written.
            if (!initialised.get()) {
                dataLoaderObservable().map(::createFollowed)
            } else {
                Observable.just(createFollowed(followedSet.toList()))
            }
        }
    }


    override fun listen(): Observable<FollowManager.Followed> {
        return subject
    }
}
