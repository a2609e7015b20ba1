/*
 * Serialises access to the DatabaseHelper database with a read-write lock: any number of read
 * tasks may run together, while a write task runs alone. Callers wrap their work in a
 * ReadLockedTask or WriteLockedTask and pass it to runReadLocked or runWriteLocked. These take the
 * lock, open the database, run the task and release the lock in a finally block, even when the
 * task throws.
 */
package bbc.mobile.news.v3.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

final class DatabaseLockManager {
    private final DatabaseHelper databaseHelper;
    private final Lock readLock;
    private final Lock writeLock;

    private final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    public DatabaseLockManager(final Context context) {
        readLock = readWriteLock.readLock();
        writeLock = readWriteLock.writeLock();

        // Holding the application context keeps the helper from referencing a shorter-lived
        // context.
        databaseHelper = new DatabaseHelper(context.getApplicationContext());
        databaseHelper.setWriteAheadLoggingEnabled(true);
    }

    private SQLiteDatabase openReadableDatabase() {
        final SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        sqLiteDatabase.enableWriteAheadLogging();
        return sqLiteDatabase;
    }

    private SQLiteDatabase openWritableDatabase() {
        final SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.enableWriteAheadLogging();
        return sqLiteDatabase;
    }

    /**
     * A ReentrantReadWriteLock read lock cannot be upgraded, so a read task that calls
     * runWriteLocked on this manager blocks forever. The database stays open after the task
     * returns.
     */
    public final <T> T runReadLocked(final ReadLockedTask<T> readLockedTask) throws DatabaseManager.DatabaseException {
        readLock.lock();
        try {
            return readLockedTask.execute(openReadableDatabase());
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Acquiring the write lock waits for every current reader to finish. While the same thread
     * holds it, that thread may re-enter runWriteLocked or runReadLocked.
     */
    public final void runWriteLocked(final WriteLockedTask writeLockedTask) throws DatabaseManager.DatabaseException {
        writeLock.lock();
        try {
            final SQLiteDatabase writableDatabase = openWritableDatabase();
            writeLockedTask.execute(writableDatabase);
        } finally {
            writeLock.unlock();
        }
    }

    public static abstract class ReadLockedTask<T> {
        protected abstract T execute(final SQLiteDatabase readableDatabase) throws DatabaseManager.DatabaseException;
    }

    public static abstract class WriteLockedTask {
        protected abstract void execute(final SQLiteDatabase writableDatabase) throws DatabaseManager.DatabaseException;
    }
}
