/*
 * Creates and upgrades the app's SQLite file through SQLiteOpenHelper. The helper calls onCreate
 * for a new file and onUpgrade when the stored version is below DATABASE_VERSION. onCreate runs a
 * list of CREATE statements in order, starting with content. onUpgrade announces upgrades from
 * before 27 on the app event bus, drops metrics for them, and reruns onCreate. The IF NOT EXISTS
 * clauses in onCreate then leave existing tables and their rows in place.
 */
package bbc.mobile.news.v3.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = DatabaseHelper.class.getSimpleName();
    private static final String DATABASE_NAME = "database2.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open; the upgrade branch
     * below is keyed on 27.
     */
    private static final int DATABASE_VERSION = 27;
    /**
     * Event with no data, posted so subscribers learn that an upgrade from before version 27 is
     * running.
     */
    public static class DatabaseUpgrade {
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        // Write-ahead logging lets reads proceed while a write is in progress; the setter needs
        // API 16, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setWriteAheadLoggingEnabled(true);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        BBCLog.d(TAG, "onCreate()");
        ArrayList<String> queries = new ArrayList<>();
        queries.add(createContentQuery());
        queries.add("CREATE INDEX IF NOT EXISTS content_id ON content (id)");
        queries.add("CREATE TABLE IF NOT EXISTS relations(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "parent_id BLOB REFERENCES content(id)," +
                "child_id BLOB REFERENCES content(id)," +
                "primary_type TEXT NOT NULL," +
                "secondary_type TEXT" +
                ")");

        queries.add("CREATE INDEX IF NOT EXISTS rel_parent_id ON relations (parent_id)");
        queries.add("CREATE INDEX IF NOT EXISTS rel_child_id ON  relations (child_id)");
        queries.add("CREATE TABLE IF NOT EXISTS following(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "content_id BLOB REFERENCES content(id)," +
                "position INTEGER, " +
                "name TEXT " +
                ")");

        queries.add("CREATE TABLE IF NOT EXISTS requests(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "content_id BLOB REFERENCES content(id)," +
                "etag TEXT," +
                "ttl INTEGER" +
                ")");

        queries.add("CREATE TABLE IF NOT EXISTS notifications(" +
                "_id INTEGER PRIMARY KEY," +
                "text TEXT," +
                "type TEXT," +
                "model BLOB," +
                "push_id INTEGER" +
                ")");


        // metrics is an fts3 virtual table so its columns can be searched with MATCH; fts3 ignores
        // the declared column types.
        queries.add("CREATE VIRTUAL TABLE metrics USING fts3(" +
                "_id INTEGER PRIMARY KEY," +
                "id BLOB REFERENCES content(id)," +
                "name TEXT," +
                "meta TEXT," +
                "disambiguation TEXT," +
                "score INTEGER," +
                "last_visited INTEGER," +
                "last_viewed_topic INTEGER," +
                "last_updated_topic INTEGER," +
                "visit_count INTEGER," +
                "in_search_file INTEGER" +
                ")");


        queries.add("CREATE TABLE IF NOT EXISTS location(" +
                "_id INTEGER PRIMARY KEY," +

                "id TEXT," +
                "name TEXT," +
                "fetched INTEGER," +
                "lat INTEGER," +
                "long INTEGER" +
                ")");


        // Each statement runs in list order. SQLiteOpenHelper wraps onCreate and onUpgrade in one
        // transaction, so a failing statement rolls back the whole set.
        for (String query : queries) {
            BBCLog.v(TAG, "Executing: " + query);
            db.execSQL(query);
        }
    }

    /**
     * With UNIQUE (id) ON CONFLICT REPLACE, inserting an id that already exists deletes the old
     * row and inserts the new one, so a second marshalled copy of an item replaces the first.
     */
    private String createContentQuery() {
        return "CREATE TABLE IF NOT EXISTS content(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id BLOB NOT NULL," +
                "type TEXT NOT NULL," +
                "date INTEGER NOT NULL," +
                "fetched INTEGER NOT NULL," +
                "meta TEXT," +
                "data BLOB," +
                "etag TEXT," +
                "UNIQUE (id) ON CONFLICT REPLACE)";
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        BBCLog.d(TAG, "onUpgrade() from " + oldVersion + " to " + newVersion);

        // Only databases older than 27 drop metrics, so the onCreate call below rebuilds it with
        // the current columns.
        if (oldVersion < 27) {
            BBCNewsApp.get().getEventBus().send(new DatabaseUpgrade());
            db.execSQL("DROP TABLE IF EXISTS metrics");
        }
        onCreate(db);
    }

    /**
     * Deletes the database file by name through the Context and reports whether it was removed.
     */
    public static boolean deleteDatabase(Context context) {
        return context.deleteDatabase(DATABASE_NAME);
    }

}
