package bbc.mobile.news.v3.common.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.net.Uri;
import android.util.LruCache;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.managers.ItemCollectionManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.LocationUtils;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import uk.co.quarator.colca.source.okhttp.FetchOptions;

public class DatabaseManager {
    /**
     * Checked failure that wraps SQL and fetcher errors. The location, following and set-following
     * methods catch and log it. The video-history methods and getMyNewsByTime pass it on to their
     * callers.
     */
    public static class DatabaseException extends Exception {
        private static final long serialVersionUID = 1L;

        DatabaseException(String detailMessage) {
            super(detailMessage);
        }

        DatabaseException(Throwable throwable) {
            super(throwable);
        }
    }

    private static final String TAG = "DatabaseManager";

    /**
     * Content read through getCollection counts as fresh for 5 minutes and as stale for 10.
     */
    private static final FetchOptions CONTENT_FETCH_OPTIONS = new FetchOptions.Builder()
            .setStaleLifetimeMs(10, TimeUnit.MINUTES)
            .setFreshLifetimeMs(5, TimeUnit.MINUTES)
            .createFetchOptions();

    /**
     * Lazily set shared instance; it is read and written only while holding lock.
     */
    private static DatabaseManager instance;
    private static final Object lock = new Object();

    /**
     * Gives the database to read-locked and write-locked tasks; it is built from the context
     * passed to the first get call.
     */
    private final DatabaseLockManager lockManager;

    /**
     * The items that downloads stored, by id. Database version 30 dropped the content tables, so
     * the loaders and the download task keep their items here.
     */
    private final LruCache<String, ItemContent> itemCache = new LruCache<>(30);

    private DatabaseManager(Context context) {
        lockManager = new DatabaseLockManager(context);
    }

    /**
     * Called before each write's try block. A locked database then escapes as the unchecked
     * CannotAcquireDatabaseLockException, and the finally block never calls endTransaction on a
     * transaction that was never begun.
     */
    private void beginNonExclusiveTransaction(SQLiteDatabase database) {
        try {
            database.beginTransactionNonExclusive();
        } catch (SQLiteDatabaseLockedException e) {
            throw new ExecutorManager.CannotAcquireDatabaseLockException();
        }
    }

    /**
     * Gets the instance, creating it if needed. Keeps retrying while the database is locked or cannot be opened.
     *
     * @param context the context
     * @return the instance
     */
    @Nullable
    public static DatabaseManager get(Context context) {
        // Holding the static lock means concurrent first calls build a single instance. The loop
        // retries construction after every locked or cannot-open error, so the call returns only
        // once instance is set.
        synchronized (lock) {
            while (instance == null) {
                try {
                    instance = new DatabaseManager(context);
                } catch (SQLiteDatabaseLockedException | SQLiteCantOpenDatabaseException e) {
                    BBCLog.e(TAG, "Error while cleaning database", e);
                }
            }

            return instance;
        }
    }

    /**
     * Stores a location
     *
     * @param locationModel Location to store
     */
    @WorkerThread
    public void addLocalNewsModel(final LocalNewsModel locationModel) {

        try {
            lockManager.runWriteLocked(new DatabaseLockManager.WriteLockedTask() {
                @Override
                protected void execute(SQLiteDatabase db) throws DatabaseException {

                    // The transaction starts outside the try block, so the finally block ends only
                    // a transaction that did begin.
                    beginNonExclusiveTransaction(db);

                    try {
                        ContentValues contentValues = DatabaseContract.Location.toContentValues(locationModel);
                        long result = db.insert("location", null, contentValues);

                        // SQLiteDatabase.insert returns -1 when the row cannot be added. Throwing
                        // here skips setTransactionSuccessful, so endTransaction rolls back. The
                        // catch below only logs, so the caller never learns of the failure.
                        if (result < 1) {
                            throw new DatabaseException("Could not add to database");
                        }

                        setTransactionSuccessful(db);
                    } catch (Exception e) {
                        BBCLog.e(TAG, "add", e);
                    } finally {
                        endTransaction(db);
                    }
                }
            });
        } catch (DatabaseException e) {
            BBCLog.e(TAG, "Adding local news model failed", e);
        }
    }

    /**
     * Gets all cached locations within the given distance that were fetched recently enough
     *
     * @param distance Search radius, multiplied by 1000 for the distance check
     * @param lat      Latitude
     * @param lng      Longitude
     * @param age      Maximum age of entries in milliseconds
     * @return LocalNewsModels nearby, or null if there are none
     */
    public List<LocalNewsModel> getCachedLocalNewsModel(final int distance, final double lat, final double lng, final long age) {
        try {
            return lockManager.runReadLocked(new DatabaseLockManager.ReadLockedTask<List<LocalNewsModel>>() {
                @Override
                protected List<LocalNewsModel> execute(SQLiteDatabase db) throws DatabaseException {
                    Cursor cursor = null;
                    try {
                        // Worked example: now = 1,000,000,000 and age = 600,000 give a cutoff of
                        // 999,400,000. Only rows whose fetched value is later than that are read.
                        long now = (new Date()).getTime();
                        long ageDate = now - age;
                        BBCLog.d("LocationManager", "Looking for entries before " + ageDate);

                        cursor = db.query("location",
                                new String[]{"name", "id", "lat", "long"}, "fetched > ?",
                                new String[]{String.valueOf(ageDate)}, null, null, null, null);

                        // No fresh rows gives null, not an empty list; the no-nearby-match and
                        // error paths also give null.
                        if ((cursor == null) || !cursor.moveToFirst()) {
                            BBCLog.d("LocationManager", "Could not fetch any results from database");
                            return null;
                        }

                        ArrayList<LocalNewsModel> localNewsModels = new ArrayList<LocalNewsModel>(cursor.getCount());

                        do {
                            // Indexes 0 to 3 follow the projection order: name, id, lat, long.
                            String name = cursor.getString(0);
                            String id = cursor.getString(1);
                            double lat = cursor.getDouble(2);
                            double lng = cursor.getDouble(3);

                            localNewsModels.add(new LocalNewsModel(name, id, lat, lng));

                        } while (cursor.moveToNext());

                        BBCLog.d("LocationManager", "Filtering " + localNewsModels.size() + " items");
                        // The set drops models that are equal under LocalNewsModel's equals and
                        // hashCode. It does not keep the query order.
                        Set<LocalNewsModel> localNewsModelsSet = new HashSet<LocalNewsModel>();

                        for (LocalNewsModel localNewsModel : localNewsModels) {
                            // The lat and lng here are the method arguments, because the
                            // cursor-read locals are scoped to the do block. Worked example:
                            // distance 5 keeps models for which LocationUtils.distance returns
                            // less than 5000.
                            if (LocationUtils.distance(localNewsModel.lat, localNewsModel.longi, lat, lng) < (distance * 1000)) {
                                BBCLog.d("LocationManager", String.format("Found item %s", localNewsModel.toString()));
                                localNewsModelsSet.add(localNewsModel);
                            }
                        }


                        if (localNewsModelsSet.size() > 0) {
                            return new ArrayList<LocalNewsModel>(localNewsModelsSet);
                        }


                    } catch (SQLException e) {
                        // The wrapped error is caught and logged outside the task, which then
                        // returns null. A failed read therefore looks the same to callers as
                        // finding nothing.
                        throw new DatabaseException(e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    return null;
                }
            });
        } catch (DatabaseException e) {
            BBCLog.e(TAG, "Cached local news model read failed", e);
            return null;
        }
    }

    /**
     * Reads the followed topics in their stored order.
     *
     * @return the followed topics, empty if reading failed
     */
    @WorkerThread
    public List<FollowModel> getFollowed() {
        // The list is filled only when the read succeeds, so a failure gives an empty list, never
        // null.
        final List<FollowModel> results = new ArrayList<>();
        try {
            results.addAll(lockManager.runReadLocked(new DatabaseLockManager.ReadLockedTask<List<FollowModel>>() {
                @Override
                protected List<FollowModel> execute(SQLiteDatabase db) throws DatabaseException {
                    List<FollowModel> following = new ArrayList<>();
                    Cursor followingCursor = null;
                    try {
                        // Rows are ordered by the position column that setFollowed writes, so the
                        // order matches the last saved list.
                        followingCursor = db.query("following", new String[]{"content_id", "name"}, null, null,
                                null, null, "position");
                        // A table with no rows leaves following empty.
                        if (followingCursor.moveToFirst()) {
                            do {
                                String id = followingCursor.getString(0);
                                String name = followingCursor.getString(1);
                                following.add(new FollowModel(name, id));
                            } while (followingCursor.moveToNext());
                        }
                    } finally {
                        if (followingCursor != null) {
                            followingCursor.close();
                        }
                    }
                    return following;
                }
            }));
        } catch (DatabaseException e) {
            BBCLog.e(TAG, "Followed topics read failed", e);
        }

        return results;
    }

    /**
     * Replaces the stored followed topics, keeping the order of the list
     *
     * @param followModels list of FollowModel, with IDs and name
     */
    @WorkerThread
    public void setFollowed(final List<FollowModel> followModels) {
        try {
            lockManager.runWriteLocked(new DatabaseLockManager.WriteLockedTask() {
                @Override
                protected void execute(SQLiteDatabase db) throws DatabaseException {
                    // The delete and all inserts share one transaction. If any step throws, the
                    // finally block ends the transaction without marking it successful, and the
                    // old rows remain.
                    beginNonExclusiveTransaction(db);

                    try {
                        db.delete("following", null, null);

                        int counter = 0;
                        for (FollowModel model : followModels) {
                            ContentValues value = new ContentValues();
                            value.put("content_id", model.getId());
                            value.put("name", model.getName());
                            // Positions count up from 0 in list order. Worked example: [A, B, C]
                            // is stored as positions 0, 1 and 2.
                            value.put("position", counter++);
                            db.insert("following", null, value);
                        }
                        setTransactionSuccessful(db);
                    } finally {
                        endTransaction(db);
                    }
                }
            });
        } catch (DatabaseException e) {
            BBCLog.e(TAG, "Unable to set followed topics", e);
        }
    }

    /**
     * Moves each followed topic that an override names by its old id to the new id, keeping its
     * place; an override without a new id unfollows it. Observers of the followed topics hear of
     * a change once, after all overrides.
     */
    @WorkerThread
    public void applyTopicOverrides(final FollowingJsonModel.TopicOverride[] topicOverrides) {
        // With a null or empty array, nothing is read, written or announced.
        if (topicOverrides == null || topicOverrides.length == 0) {
            return;
        }
        // getFollowed returns an empty list when the read fails, so then nothing matches and
        // nothing is written.
        final List<FollowModel> followed = getFollowed();
        boolean changed = false;
        for (FollowingJsonModel.TopicOverride topicOverride : topicOverrides) {
            if (topicOverride == null) {
                continue;
            }
            // Only the first followed entry whose id equals the old id is changed. The break also
            // keeps remove(i) from disturbing the loop. Later overrides see earlier changes.
            // Worked example: overrides A→B then B→C turn a followed A into C.
            for (int i = 0; i < followed.size(); i++) {
                if (followed.get(i).getId().equals(topicOverride.getContentIdOld())) {
                    String newId = topicOverride.getContentId();
                    // A null or empty new id unfollows the topic instead of renaming it.
                    if (newId != null && newId.length() > 0) {
                        followed.set(i, new FollowModel(topicOverride.getName(), newId));
                    } else {
                        followed.remove(i);
                    }
                    changed = true;
                    break;
                }
            }
        }
        if (changed) {
            setFollowed(followed);
            ContextManager.getContext().getContentResolver().notifyChange(Uri.parse("bbcnews://following"), null);
        }
    }

    /**
     * Same as get(Context), using the context held by ContextManager.
     */
    public static DatabaseManager get() {
        return DatabaseManager.get(ContextManager.getContext());
    }

    private void endTransaction(SQLiteDatabase db) {
        db.endTransaction();
    }

    static String getTag() {
        return TAG;
    }

    private void setTransactionSuccessful(SQLiteDatabase db) {
        db.setTransactionSuccessful();
    }

    @WorkerThread
    public void addWatchedHistoryVideos(final Map<String, VideoHistory> videos) throws DatabaseException {
        // Adds one video_history row per map entry, with the map key as vpid. An empty map inserts
        // nothing. SQL errors reach the caller as DatabaseException.
        lockManager.runWriteLocked(new DatabaseLockManager.WriteLockedTask() {
            @Override
            protected void execute(SQLiteDatabase db) throws DatabaseException {
                try {
                    for (Map.Entry<String, VideoHistory> videoEntry : videos.entrySet()) {

                        VideoHistory videoHistory = videoEntry.getValue();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("vpid", videoEntry.getKey());
                        contentValues.put("watched_duration", videoHistory.getWatchedDuration());
                        contentValues.put("total_duration", videoHistory.getTotalDuration());
                        db.insert("video_history", null, contentValues);
                    }
                } catch (SQLException e) {
                    throw new DatabaseException(e);
                }
            }
        });
    }

    @WorkerThread
    public HashMap<String, VideoHistory> getWatchedHistoryVideos(final String... vpids) throws DatabaseException {
        return lockManager.runReadLocked(new DatabaseLockManager.ReadLockedTask<HashMap<String, VideoHistory>>() {
            @Override
            protected HashMap<String, VideoHistory> execute(SQLiteDatabase db) throws DatabaseException {
                Cursor cursor = null;

                try {
                    // Builds one LIKE test per vpid, joined by OR. Worked example: three vpids
                    // give "vpid LIKE ? OR vpid LIKE ? OR vpid LIKE ?". Each vpid is bound as a
                    // LIKE pattern, so one without % or _ matches only itself, ignoring ASCII
                    // case.
                    String whereClause = "";
                    for (int i = 0; i < vpids.length; i++) {
                        whereClause += "vpid LIKE ?";
                        if (i != vpids.length - 1)
                            whereClause += " OR ";
                    }

                    // Distinct rows grouped by vpid and ordered by date descending. Columns are
                    // read by position (0 as vpid, 1 as watched, 2 as total), so
                    // DatabaseQueries.VideoHistory.PROJECTION must keep that order.
                    cursor = db.query(true, "video_history", DatabaseQueries.VideoHistory.PROJECTION,
                            whereClause, vpids, "vpid", null, "date DESC", null);

                    if (cursor != null) {
                        HashMap<String, VideoHistory> result = new HashMap<>(cursor.getCount());

                        // moveToNext from before the first row visits every row. If a vpid
                        // repeats, the later row replaces the earlier one in the map.
                        while (cursor.moveToNext()) {
                            String vpid = cursor.getString(0);
                            long watched = cursor.getLong(1);
                            long total = cursor.getLong(2);

                            result.put(vpid, new VideoHistory(watched, total));
                        }

                        return result;
                    }

                    // Reached only when the query gives a null cursor.
                    return null;

                } catch (SQLException e) {
                    throw new DatabaseException(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    /**
     * Stores a downloaded item, unless the stored copy was fetched later, and tells the observers
     * of "bbcnews://" + its id. writeMetricsData no longer has a use: metrics are kept in Room by
     * MetricsManager, which counts the visits that screens report.
     */
    public void addContent(final ItemContent item, final boolean writeMetricsData) {
        // The incoming item replaces the stored one unless both fetched times are known and the
        // stored one is later. Worked example: stored 10:05 and incoming 10:00 keep the stored
        // copy; equal times replace it.
        final ItemContent stored = itemCache.get(item.getId());
        if (stored == null || stored.getFetchedTime() == null || item.getFetchedTime() == null
                || !stored.getFetchedTime().after(item.getFetchedTime())) {
            itemCache.put(item.getId(), item);
        }
        // Observers are told even when the stored copy was kept.
        notifyItemChanged(item.getId());
    }

    /**
     * The stored item, or null when no download stored one.
     */
    @Nullable
    public ItemContent getItem(final String contentId) {
        return itemCache.get(contentId);
    }

    /**
     * Stamps a new fetched time on the stored item (after a 304); observers of the id hear of it.
     */
    public void updateFetchedTime(final String contentId, final Date fetched) {
        // The cached object is changed in place, so any holder of the same reference sees the new
        // time. Observers are told even when nothing is cached under the id.
        final ItemContent stored = itemCache.get(contentId);
        if (stored != null) {
            stored.setFetchedTime(fetched);
        }
        notifyItemChanged(contentId);
    }

    @Nullable
    public ItemContent getItemFromCache(final String contentId) {
        return itemCache.get(contentId);
    }

    /**
     * Removal announces nothing to observers.
     */
    public void removeItemFromCache(final String contentId) {
        itemCache.remove(contentId);
    }

    private void notifyItemChanged(final String contentId) {
        ContextManager.getContext().getContentResolver().notifyChange(Uri.parse("bbcnews://" + contentId), null);
    }

    /**
     * A collection that a download stored, else one read through the app's cached item fetcher
     * (stamped with the read time when it carries no fetched time). Null when it cannot be had or
     * is no collection.
     */
    @WorkerThread
    @Nullable
    public ItemCollection getCollection(final String contentId) {
        // A cached item that is not a collection does not stop the fetch below.
        final ItemContent stored = itemCache.get(contentId);
        if (stored instanceof ItemCollection) {
            return (ItemCollection) stored;
        }
        try {
            // blockingFirst waits for the fetcher's first emission on this thread. The fetched
            // item is not put into itemCache.
            final ItemContent content = BBCNewsApp.get().getApplicationInjector().itemFetcherWithCache()
                    .fetch(contentId, CONTENT_FETCH_OPTIONS).blockingFirst();
            // Stamping the read time means callers never see a null fetched time on fetched
            // content.
            if (content != null && content.getFetchedTime() == null) {
                content.setFetchedTime(new Date());
            }
            return content instanceof ItemCollection ? (ItemCollection) content : null;
        } catch (RuntimeException e) {
            BBCLog.w(TAG, "Unable to get collection " + contentId + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * The items of the followed topics, newest first, from offset and at most limit of them;
     * photo galleries left out when removeGalleries is set.
     */
    @WorkerThread
    public ArrayList<ItemContent> getMyNewsByTime(final int offset, final int limit, final boolean removeGalleries) throws DatabaseException {
        final List<ItemCollectionManager.Response> responses;
        try {
            // Blocks until the followed-item manager emits. Runtime failures are rethrown wrapped
            // so that callers deal with one checked exception.
            responses = BBCNewsApp.get().getApplicationInjector().followedItemManager()
                    .itemsOrderedByTimeAscending().blockingFirst();
        } catch (RuntimeException e) {
            throw new DatabaseException(e);
        }
        final ArrayList<ItemContent> items = new ArrayList<>();
        // Walking backward turns the ascending time order into newest-first, and leaves out photo
        // galleries when asked.
        for (int i = responses.size() - 1; i >= 0; i--) {
            final ItemContent item = responses.get(i).getContent();
            if (!removeGalleries || item.getFormat() != ItemContentFormat.PhotoGallery) {
                items.add(item);
            }
        }
        // Both bounds are clamped to the list size. Worked example: with 12 items, offset 10 and
        // limit 5 give subList(10, 12), two items, while offset 20 gives subList(12, 12), an empty
        // list. Copying detaches the result from items.
        return new ArrayList<>(items.subList(Math.min(offset, items.size()), Math.min(offset + limit, items.size())));
    }
}
