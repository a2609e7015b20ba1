/*
 * Builds the first schema: the notification table keyed by notification_id, the name/value setting
 * table, and a date index for the newest-first reads. Its onUpgrade does nothing, so subclasses
 * can call it as the base step of their chain.
 */
package io.boxcar.push.storage.sqlite;

import android.database.sqlite.SQLiteDatabase;

public class SchemaV1 implements MigrationRunner.MigrationStep {
    @Override
    public void onCreate(int oldVersion, SQLiteDatabase db) throws Exception {
        db.execSQL("CREATE TABLE notification ( "
                + "notification_id TEXT NOT NULL, "
                + "date INTEGER NOT NULL, "
                + "badge INTEGER NOT NULL, "
                + "body TEXT NOT NULL, "
                + "sound TEXT, "
                + "rich_push INTEGER NOT NULL, "
                + "url TEXT, "
                + "state INTEGER NOT NULL, "
                + "PRIMARY KEY (notification_id) )");
        db.execSQL("CREATE TABLE setting ( " +
                "name TEXT PRIMARY KEY NOT NULL, " +
                "value TEXT)");
        db.execSQL("CREATE INDEX notification_date_idx ON notification(date)");
    }

    @Override
    public void onUpgrade(int oldVersion, SQLiteDatabase db) throws Exception {
    }
}
