package bbc.mobile.news.v3.managers;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import bbc.mobile.news.v3.common.adapters.StripedRunnable;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.backend.ExecutorManager;
import bbc.mobile.news.v3.common.backend.StripedExecutorService;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the followed list in display order plus an id-keyed map. Membership checks read only the
 * map, so both must change together.
 */
public class FollowManager {

    public static final String TAG = FollowManager.class.getSimpleName();

    /**
     * Static, so listeners are shared by every FollowManager instance.
     */
    private static final List<FollowersChangedListener> mListeners = new ArrayList<>();

    private volatile Vector<FollowModel> mFollowedList = new Vector<>();
    private volatile HashMap<String, FollowModel> mFollowedMap = new HashMap<>();
    private Handler mHandler;

    private volatile boolean mHasFinishedLoading = false;

    /**
     * The handler exists only when built on the main thread. Without it, listeners run on the
     * caller's thread and database changes never trigger a reload.
     */
    public FollowManager() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        mObserver = new FollowersChangedObserver(mHandler);

        BBCNewsApp.get().getContentResolver().registerContentObserver(Uri.parse("bbcnews://following"), false, mObserver);

        // Loads asynchronously, so the list stays empty and hasFinishedLoading false until the
        // task finishes. The tasks are field initializers, so they are set before this constructor
        // body runs.
        loadFollowingFromDb();
    }

    private StripedRunnable mLoadFollowingTask = new StripedRunnable() {

        @Override
        public void run() {
            try {
                synchronized (FollowManager.this) {
                    final Vector<FollowModel> list = new Vector<>();
                    final HashMap<String, FollowModel> map = new HashMap<>();

                    list.addAll(BBCNewsApp.get().getDatabaseManager().getFollowed());

                    //rebuild the followed list and map from the database, dropping entries with duplicate ids
                    final Vector<FollowModel> rebuiltList = new Vector<>(list);
                    // The map keeps the last model per id and the earlier one is removed from the
                    // list. For example, ids a, b, a leave the map holding the second a.
                    for (FollowModel model : list) {
                        FollowModel existing = map.put(model.getId(), model);
                        if (existing != null) {
                            rebuiltList.remove(existing);
                        }
                    }

                    // Vector.equals compares element by element, so listeners are notified only when
                    // contents or order differ.
                    boolean notify = !mFollowedList.equals(rebuiltList);

                    mFollowedList = rebuiltList;
                    mFollowedMap = map;
                    mHasFinishedLoading = true;

                    if (notify) {
                        notifyChanged();
                    }
                }

            } catch (Exception e) {
                BBCLog.e(TAG, "Error fetching followers from database", e);
            }
        }

        @Override
        public StripedExecutorService.Priority getStripe() {
            return StripedExecutorService.Priority.FOLLOWING;
        }

    };

    private StripedRunnable mUpdateFollowingTask = new StripedRunnable() {

        @Override
        public void run() {
            // Saves a copy of the whole list, so edits made while the write runs do not touch the
            // list being saved. The pool runs saves on several threads: copying and writing under
            // the lock keeps an older copy from landing after a newer one.
            synchronized (FollowManager.this) {
                BBCNewsApp.get().getDatabaseManager().setFollowed(new ArrayList<FollowModel>(mFollowedList));
            }
        }

        @Override
        public StripedExecutorService.Priority getStripe() {
            return StripedExecutorService.Priority.FOLLOWING;
        }
    };

    private synchronized void loadFollowingFromDb() {
        ExecutorManager.getExecutor().submit(mLoadFollowingTask);
    }

    /**
     * A read-only view, not a copy. It reflects follow, unfollow and reorder, but a reload
     * replaces the vector and leaves this view on the old one.
     */
    public List<FollowModel> getFollowed() {
        return Collections.unmodifiableList(mFollowedList);
    }

    /**
     * Adds an item to the list. If it already exists in the list, it is not added again.
     *
     * @param position the position in the list at which to add, if it doesn't already exist.
     * @param item     the item to be added
     * @return boolean Whether the item has been added or not
     */
    public synchronized boolean follow(int position, FollowModel item) {
        boolean result;
        String collectionUri = item.getId();
        BBCLog.d(TAG, "follow: collectionUri=" + collectionUri);
        // Duplicates are detected by id and return false without notifying.
        if (isFollowed(item)) {
            result = false;
        } else {
            // A negative position appends; a position above the size throws from Vector.add.
            if (position < 0)
                position = mFollowedList.size();
            mFollowedList.add(position, item);
            mFollowedMap.put(item.getId(), item);
            updateDb();
            notifyChanged();
            result = true;
        }
        return result;
    }

    public boolean hasFinishedLoading() {
        return mHasFinishedLoading;
    }

    /**
     * Removes an item from the list. If it doesn't exist in the list nothing happens
     *
     * @return boolean Whether the item has been removed or not
     */
    public boolean unfollow(FollowModel item) {
        boolean removed = false;

        synchronized (this) {
            // A null item returns false without notifying.
            if (item != null) {
                String collectionUri = item.getId();
                synchronized (this) {
                    if (!isFollowed(item)) {
                        return false;
                    }
                    // The list lookup uses equals, while the map is keyed by id.
                    int pos = mFollowedList.indexOf(item);
                    if (pos != -1) {
                        mFollowedList.remove(pos);
                    }
                    mFollowedMap.remove(collectionUri);
                    updateDb();
                }
                notifyChanged();
                removed = true;
            }
        }
        return removed;
    }

    private synchronized void updateDb() {
        ExecutorManager.getExecutor().submit(mUpdateFollowingTask);
    }

    public synchronized void notifyChanged() {
        // Indexed loop over the shared listeners; null entries are skipped.
        Runnable task = () -> {
            for (int i = 0; i < mListeners.size(); i++) {
                FollowersChangedListener listener = mListeners.get(i);
                if (listener != null) {
                    listener.onFollowersChanged();
                }
            }
        };

        // Posts to the main thread when a handler exists, otherwise calls listeners synchronously
        // on this thread.
        if (mHandler != null) {
            mHandler.post(task);
        } else {
            task.run();
        }
    }

    public synchronized void registerListener(FollowersChangedListener listener) {
        mListeners.add(listener);
    }

    public synchronized void unregisterListener(FollowersChangedListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Moves an item within the followed list.
     * @param sourcePos The source position
     * @param destPos The destination position
     */
    public synchronized void reorder(int sourcePos, int destPos) {
        // Clamps destPos to the last index. For example, with size 3, reorder(0, 5) moves the
        // first item to the end. An out-of-range sourcePos throws.
        if (destPos >= mFollowedList.size()) {
            destPos = mFollowedList.size() - 1;
        }
        if (mFollowedList.size() == 0) {
            return;
        }
        FollowModel model = mFollowedList.remove(sourcePos);
        mFollowedList.add(destPos, model);
        updateDb();
        notifyChanged();
    }

    /**
     * Checks if the specified item is already present in the list.
     *
     * @return boolean
     */
    public boolean isFollowed(FollowModel item) {
        return mFollowedMap.containsKey(item.getId());
    }

    /**
     * Checks if item with specified uri is already present in the list.
     *
     * @return boolean
     */
    public boolean isFollowed(String uri) {
        return mFollowedMap.containsKey(uri);
    }

    public boolean canFollowMore() {
        boolean canAdd = false;
        // -1 means no limit. Otherwise, with a maximum of 10, this returns true only while 9 or
        // fewer are followed.
        if (PolicyManager.get().getModel().getMaxTopicsFollowed() == -1 || mFollowedList.size() < PolicyManager.get().getModel().getMaxTopicsFollowed()) {
            canAdd = true;
        }
        return canAdd;
    }


    public List<FollowModel> filterForFollowed(Collection<FollowModel> items, int sessionFollowed) {
        final List<FollowModel> result;

        // A null collection gives an empty list.
        if (items == null) {
            result = new ArrayList<>();
        } else {
            // Holds the collection's own monitor while copying, so writers that lock it cannot
            // change it mid-copy.
            synchronized (items) {
                result = new ArrayList<>(items.size());
                result.addAll(items);

                int followed = 0;

                // keeps only items that are not followed yet, up to the given limit (negative means no limit)
                for (final Iterator<FollowModel> iterator = result.iterator(); iterator.hasNext(); ) {
                    FollowModel item = iterator.next();
                    String collectionUri = item.getId();
                    boolean isFollow = isFollowed(collectionUri);
                    // Removal starts once sessionFollowed items are kept, so a limit of
                    // 2 keeps up to 2 unfollowed items.
                    if (isFollow || (followed >= sessionFollowed && sessionFollowed >= 0)) {
                        iterator.remove();
                    } else {
                        followed++;
                    }
                }
            }
        }

        return result;
    }

    private class FollowersChangedObserver extends ContentObserver {

        public FollowersChangedObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            // Each change cancels the pending reload and restarts a 10 second delay, so a burst of
            // changes causes one reload.
            if (mHandler != null) {
                mHandler.removeCallbacks(mUpdate);
                mHandler.postDelayed(mUpdate, TimeUnit.SECONDS.toMillis(10));
            }
        }

        private Runnable mUpdate = new Runnable() {

            @Override
            public void run() {
                loadFollowingFromDb();
            }
        };

    }

    private FollowersChangedObserver mObserver;
}
