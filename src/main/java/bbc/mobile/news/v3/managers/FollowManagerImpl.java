/*
 * Keeps the user's followed topics as an ordered list plus an id-keyed map, loaded from and
 * written back to the app database by tasks on a background executor. Follow, unfollow and reorder
 * update the in-memory state under the instance lock, queue a full database write, then notify
 * listeners. A content observer on the following URI turns outside changes into a delayed reload,
 * which replaces both structures and notifies only when the list actually changed. Listeners are
 * held statically, so every instance notifies the same set.
 */
package bbc.mobile.news.v3.managers;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import bbc.mobile.news.v3.common.adapters.StripedRunnable;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.backend.DownloadManager;
import bbc.mobile.news.v3.backend.ExecutorManager;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class FollowManagerImpl implements FollowManager {
    public static final String TAG = FollowManagerImpl.class.getSimpleName();

    /**
     * Static, so it is shared by all instances of this class.
     */
    private static final List<FollowersChangedListener> mListeners = new ArrayList<>();

    /**
     * Holds the followed order; the map below indexes the same models by id for isFollowed
     * lookups, and a reload replaces both together.
     */
    private Vector<FollowModel> mFollowedList = new Vector<>(); // synchronized access
    private HashMap<String, FollowModel> mFollowedMap = new HashMap<>(); // synchronized access
    /**
     * Becomes true after the first successful database load and stays false if loading throws.
     */
    private boolean mHasFinishedLoading = false;

    private Handler mHandler;

    private FollowersChangedObserver mObserver;

    /**
     * Only a constructor running on the main thread gets a handler; otherwise mHandler stays null,
     * notifications run on the caller's thread and observer changes trigger no reload. Loading is
     * asynchronous, so isFollowed reports false for every id until the first load completes.
     */
    public FollowManagerImpl() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        mObserver = new FollowersChangedObserver(mHandler);
        BBCNewsApp.get().getContentResolver()
                .registerContentObserver(Uri.parse("bbcnews://following"), false, mObserver);

        loadFollowingFromDb();
    }

    private synchronized void loadFollowingFromDb() {
        ExecutorManager.getExecutor().submit(mLoadFollowingTask);
    }

    @Override
    public List<FollowModel> getFollowed() {
        // Wraps the current Vector without copying; a reload assigns a new Vector, so a view taken
        // earlier keeps showing the old list.
        return Collections.unmodifiableList(mFollowedList);
    }

    @Override
    public synchronized boolean follow(int position, FollowModel collection) {
        String collectionUri = collection.getId();
        BBCLog.d(TAG, "follow: collectionUri=" + collectionUri);

        if (isFollowed(collection)) {
            return false;
        }

        // A negative position appends; a position above the size makes Vector.add throw.
        if (position < 0) {
            position = mFollowedList.size();
        }

        mFollowedList.add(position, collection);
        mFollowedMap.put(collection.getId(), collection);

        // The write is queued before listeners are told, and it saves whatever the list holds when
        // the task runs.
        updateDb();
        notifyChanged();
        return true;
    }

    @Override
    public boolean hasFinishedLoading() {
        return mHasFinishedLoading;
    }

    @Override
    public synchronized boolean unfollow(FollowModel collection) {
        if (collection == null) {
            return false;
        }
        String collectionUri = collection.getId();
        boolean isModified = false;
        synchronized (this) {
            // When the id is not followed, nothing is removed, written or notified.
            if (isFollowed(collection)) {
                int pos = mFollowedList.indexOf(collection);
                if (pos != -1) {
                    mFollowedList.remove(pos);
                }
                mFollowedMap.remove(collectionUri);
                isModified = true;
                updateDb();
            }

        }
        if (isModified) {
            notifyChanged();
        }
        return isModified;
    }

    private synchronized void updateDb() {
        ExecutorManager.getExecutor().submit(mUpdateFollowingTask);
    }

    public synchronized void notifyChanged() {
        // Reads the static listener list when the task runs, so a posted task sees listeners added
        // or removed since it was posted; null entries are skipped.
        Runnable task = () -> {
            for (int i = 0; i < mListeners.size(); i++) {
                FollowersChangedListener listener =
                        mListeners.get(i);
                if (listener != null) {
                    listener.onFollowersChanged();
                }
            }
        };
        // With the main-thread handler, listeners run later on that thread; without one, they run
        // synchronously here.
        if (mHandler != null) {
            mHandler.post(task);
        } else {
            task.run();
        }
    }

    @Override
    public synchronized void registerListener(FollowersChangedListener listener) {
        mListeners.add(listener);
    }

    @Override
    public synchronized void unregisterListener(FollowersChangedListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public synchronized void reorder(int oldPos, int newPos) {
        // Cap newPos to current size, if user dragged beyond
        if (newPos >= mFollowedList.size()) {
            // Example: with size 5, newPos 9 becomes 4, the last index; an empty list yields -1
            // here, but the check below returns before it is used.
            newPos = mFollowedList.size() - 1;
        }

        // If the list is empty, return
        if (mFollowedList.size() == 0) {
            return;
        }

        // Reorder
        FollowModel item = mFollowedList.remove(oldPos);
        // Removing first shifts later items down, so newPos indexes the shortened list: moving
        // index 1 to 3 in [a, b, c, d] gives [a, c, d, b].
        mFollowedList.add(newPos, item);

        updateDb();
        notifyChanged();
    }

    public boolean isFollowed(FollowModel model) {
        // Membership is checked by id through the map, so a different FollowModel instance with
        // the same id counts as followed.
        return mFollowedMap.containsKey(model.getId());
    }

    @Override
    public boolean isFollowed(String uri) {
        return mFollowedMap.containsKey(uri);
    }

    /**
     * Indicates whether the user has reached the max topics they can follow on this platform.
     * If the topic follow limit is -1, this is treated as infinite follows.
     * @return true if they can follow more.
     */
    @Override
    public boolean canFollowMore() {
        // A limit of -1 means unlimited; with a limit of 10, a list of 10 returns false and a list
        // of 9 returns true.
        return PolicyManager.get().getCurrentPolicy().getMaxTopicsFollowed() == -1
                || mFollowedList.size() < PolicyManager.get().getCurrentPolicy().getMaxTopicsFollowed();
    }

    @Override
    public List<FollowModel> filterForFollowed(Collection<FollowModel> followItems, int maxItems) {
        List<FollowModel> cloneList;
        if (followItems == null) {
            cloneList = new ArrayList<FollowModel>();
        } else {
            int counter = 0;
            // Locks the caller's collection while copying it, and filters only the copy, so the
            // input is never changed.
            synchronized (followItems) {
                cloneList = new ArrayList<FollowModel>(followItems.size());
                cloneList.addAll(followItems);
                Iterator<FollowModel> iter = cloneList.iterator();
                // Keep up to maxItems items that are not followed yet; a negative maxItems means no limit
                while (iter.hasNext()) {
                    FollowModel model = iter.next();
                    // Example: items [a, b, c, d] with a already followed and maxItems 2 yield [b,
                    // c]; maxItems 0 yields an empty list.
                    if (!isFollowed(model.getId())
                            && (counter < maxItems || maxItems < 0)) {
                        counter++;
                    } else {
                        iter.remove();
                    }
                }
            }
        }
        return cloneList;
    }

    /**
     * Turns changes to the following URI into a delayed reload on the main-thread handler.
     */
    private class FollowersChangedObserver extends ContentObserver {
        private Runnable mUpdate = new Runnable() {
            @Override
            public void run() {
                loadFollowingFromDb();
            }
        };

        public FollowersChangedObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            if (mHandler != null) {
                // Cancelling the pending reload before reposting debounces bursts, so one reload
                // runs 10000 ms after the last change.
                mHandler.removeCallbacks(mUpdate);
                mHandler.postDelayed(mUpdate, 10000);
            }
        }
    }

    /**
     * On the executor it reads every followed row from the database, removes earlier duplicates by
     * id, then swaps in both structures under the instance lock.
     */
    private StripedRunnable mLoadFollowingTask = new StripedRunnable() {
        @Override
        public void run() {
            try {
                boolean needToFireUpdate;
                synchronized (FollowManagerImpl.this) {
                    Vector<FollowModel> followedList = new Vector<FollowModel>();
                    HashMap<String, FollowModel> followedMap = new HashMap<>();
                    BBCNewsApp.get().getDatabaseManager()
                            .getFollowed(followedList);
                    Vector<FollowModel> clonedFollowedList =
                            new Vector<FollowModel>(followedList);
                    for (FollowModel model : followedList) {
                        // When an id repeats, the earlier model is displaced from the map and its
                        // first occurrence is removed from the list, so ids a, b, a give the list
                        // [b, a] holding the later a.
                        FollowModel existing = followedMap.put(model.getId(), model);
                        if (existing != null) {
                            clonedFollowedList.remove(existing);
                        }
                    }

                    // Listeners are notified only when the reloaded list differs from the one in
                    // memory by List.equals.
                    needToFireUpdate = !mFollowedList.equals(clonedFollowedList);

                    mFollowedList = clonedFollowedList;
                    mFollowedMap = followedMap;
                    mHasFinishedLoading = true;
                }

                if (needToFireUpdate) {
                    notifyChanged();
                }
            } catch (Exception e) {
                // A failure is only logged and leaves the list, the map and the loading flag as
                // they were.
                BBCLog.e(TAG, "Error fetching followers from database", e);
            }

        }

        // Both tasks report the same FOLLOWING stripe.
        @Override
        public DownloadManager.Priority getStripe() {
            return DownloadManager.Priority.FOLLOWING;
        }
    };

    /**
     * One task instance is resubmitted for every change, and each run writes the whole current
     * order rather than the single change that queued it.
     */
    private StripedRunnable mUpdateFollowingTask = new StripedRunnable() {
        @Override
        public void run() {
            // Copy synchronized lists
            List<FollowModel> followedList = new ArrayList<>(mFollowedList);

            // The database receives an ArrayList copy, so later changes to the followed list do
            // not alter what is passed to setFollowed.
            BBCNewsApp
                    .get()
                    .getDatabaseManager()
                    .setFollowed(followedList);
        }

        @Override
        public DownloadManager.Priority getStripe() {
            return DownloadManager.Priority.FOLLOWING;
        }
    };
}
