/*
 * Creates and upgrades the app's SQLite database file at schema version 31 through
 * SQLiteOpenHelper. A fresh install runs onCreate, which makes the following, location and
 * video_history tables if they are absent. An upgrade runs each step whose threshold the old
 * version is below, then calls onCreate to add any missing tables. The following-table migration
 * runs in one transaction and uses tableExists to skip the copy when that table is absent.
 */
package bbc.mobile.news.v3.common.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import bbc.mobile.news.v3.common.util.BBCLog;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String logTag = DatabaseHelper.class.getSimpleName();
    /**
     * Raising this triggers onUpgrade on existing installs with the previous value, so each new
     * step needs a matching oldVersion check there.
     */
    private static final int DATABASE_VERSION = 31;

    public DatabaseHelper(final Context context) {
        super(context, "database2.db", null, DATABASE_VERSION);
        setWriteAheadLoggingEnabled(true);
    }

    private boolean tableExists(SQLiteDatabase db, String tableName)
    {
        if (tableName == null || db == null || !db.isOpen())
            return false;

        // Counts sqlite_master entries of type table with the given name, so the result is 0 or 1;
        // views and indexes with that name are not counted.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {"table", tableName});
        if (!cursor.moveToFirst())
            return false;

        int count = cursor.getInt(0);
        cursor.close();

        return count > 0;
    }

    /**
     * Rebuilds following with a fresh autoincrement key. Only content_id, position and name are
     * copied, so existing _id values are renumbered. The drops of following_remote, requests,
     * content and relations run even when following is absent.
     */
    private void migrateFollowingTable(SQLiteDatabase db) {

        try {

            db.beginTransaction();
            if (tableExists(db,"following")) {
                db.execSQL("CREATE TABLE following2(_id INTEGER PRIMARY KEY AUTOINCREMENT,content_id BLOB," + "position INTEGER, name TEXT )");
                db.execSQL("INSERT INTO following2(content_id,position,name)SELECT content_id,position,name FROM following;");
                db.execSQL("DROP TABLE following");
                db.execSQL("ALTER TABLE following2 RENAME TO following;");
            }
            db.execSQL("DROP TABLE IF EXISTS following_remote");
            db.execSQL("DROP TABLE IF EXISTS requests");
            db.execSQL("DROP TABLE IF EXISTS content");
            db.execSQL("DROP TABLE IF EXISTS relations");
            // If any statement above throws, this call is skipped and endTransaction rolls
            // everything back, leaving the old schema in place while the exception propagates.
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }

    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        BBCLog.d(logTag, "onCreate()");

        ArrayList<String> createStatements = new ArrayList<>();
        createStatements.add("CREATE TABLE IF NOT EXISTS following"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "content_id BLOB, "
                + "position INTEGER, "
                + "name TEXT )");

        createStatements.add("CREATE TABLE IF NOT EXISTS location"
                + "(_id INTEGER PRIMARY KEY,"
                + "id TEXT,"
                + "name TEXT,"
                + "fetched INTEGER,"
                + "lat INTEGER,"
                + "long INTEGER)");

        createStatements.add("CREATE TABLE IF NOT EXISTS video_history"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," //database id
                + "vpid TEXT NOT NULL,"
                + "watched_duration INTEGER NOT NULL,"
                + "total_duration INTEGER NOT NULL,"
                + "date NOISY CURRENT_TIMESTAMP)");

        // Statements run in list order, each logged at verbose level before it executes.
        for (final String createStatement : createStatements) {
            BBCLog.v(logTag, "Executing: " + createStatement);
            db.execSQL(createStatement);
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        BBCLog.d(logTag, "onUpgrade() from " + oldVersion + " to " + newVersion);

        // Thresholds are cumulative. For example, an upgrade from version 28 skips the first two
        // steps, then runs the migration (28 < 30) and the metrics drop (28 < 31).
        if (oldVersion < 27) {
            dropMetricsTable(db);
        }

        if (oldVersion < 28) {
            dropNotificationsTable(db);
        }

        if (oldVersion < 30) {
            migrateFollowingTable(db);
        }

        if (oldVersion < 31) {
            dropLegacyMetricsTable(db);
        }

        // Creates any missing tables, so upgrades don't have to duplicate the created structure
        onCreate(db);
    }

    private void dropMetricsTable(final SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS metrics");
    }

    private void dropNotificationsTable(final SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS notifications");
    }

    private void dropLegacyMetricsTable(final SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS metrics");
    }

}
