/*
 * Guards database access with one read-write lock. databaseRead runs a ReadLockedTask under the
 * shared read lock and returns its result, while databaseWrite runs a WriteLockedTask under the
 * exclusive write lock. Each task gets a database from the helper this manager owns, with
 * write-ahead logging enabled. The lock is released in finally even when the task throws.
 */
package bbc.mobile.news.v3.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

final class DatabaseLockManager {
    private static final String TAG = DatabaseLockManager.class.getSimpleName();

    public abstract static class ReadLockedTask<T> {
        protected abstract T execute(SQLiteDatabase db) throws DatabaseManager.DatabaseException;
    }

    public abstract static class WriteLockedTask {
        protected abstract void execute(SQLiteDatabase db) throws DatabaseManager.DatabaseException;
    }

    private final DatabaseHelper mHelper;

    /**
     * Several readers can hold the read lock together, while the write lock is held by one thread
     * with no readers.
     */
    private final ReentrantReadWriteLock mReentrantReadWriteLock = new ReentrantReadWriteLock();
    private final Lock mReadLock = mReentrantReadWriteLock.readLock();
    private final Lock mWriteLock = mReentrantReadWriteLock.writeLock();

    public DatabaseLockManager(Context context) {
        // Uses the application context so the helper does not keep a shorter-lived Context alive.
        mHelper = new DatabaseHelper(context.getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mHelper.setWriteAheadLoggingEnabled(true);
        }
    }

    /**
     * The database is fetched inside the lock, so opening or upgrading it is covered by the same
     * lock.
     */
    public final <T> T databaseRead(ReadLockedTask<T> task) throws DatabaseManager.DatabaseException {
        mReadLock.lock();
        try {
            return task.execute(getReadableDatabase());
        } finally {
            mReadLock.unlock();
        }
    }

    public final void databaseWrite(WriteLockedTask task) throws DatabaseManager.DatabaseException {
        mWriteLock.lock();
        try {
            task.execute(getWritableDatabase());
        } finally {
            mWriteLock.unlock();
        }
    }

    private SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase database = mHelper.getReadableDatabase();
        database.enableWriteAheadLogging();
        return database;
    }

    private SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase database = mHelper.getWritableDatabase();
        database.enableWriteAheadLogging();
        return database;
    }
}
