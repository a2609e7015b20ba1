/*
 * Extends the first schema with notification_extras, whose notif_id holds a notification rowid.
 * onCreate builds the version-1 tables first and then this table, while onUpgrade adds the table
 * only when oldVersion is below 2.
 */
package io.boxcar.push.storage.sqlite;

import android.database.sqlite.SQLiteDatabase;

public class SchemaV2 extends SchemaV1 {
    @Override
    public void onCreate(int oldVersion, SQLiteDatabase db) throws Exception {
        super.onCreate(oldVersion, db);
        db.execSQL("CREATE TABLE notification_extras ( " +
                "key TEXT NOT NULL, " +
                "value TEXT NOT NULL, " +
                // Foreign key of notification.rowid
                "notif_id INTEGER, "
                + "FOREIGN KEY( notif_id ) REFERENCES notification (rowid)"
                + ")"
        );
    }

    @Override
    public void onUpgrade(int oldVersion, SQLiteDatabase db) throws Exception {
        // For example, from version 1 this runs the empty version-1 step and creates the table,
        // and from version 2 it does nothing.
        if (oldVersion < 2) {
            super.onUpgrade(oldVersion, db);
            db.execSQL("CREATE TABLE notification_extras ( " +
                    "key TEXT NOT NULL, " +
                    "value TEXT NOT NULL, " +
                    // Foreign key of notification.rowid
                    "notif_id INTEGER, "
                    + "FOREIGN KEY( notif_id ) REFERENCES notification (rowid)"
                    + ")"
            );
        }
    }
}
