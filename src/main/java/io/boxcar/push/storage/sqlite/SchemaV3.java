/*
 * Adds the content_available flag column, defaulting to 0, on top of the version-2 schema. Both
 * paths run the parent's step first, so a fresh database builds all three versions in order, and
 * an upgrade from version 1 creates notification_extras before the column is added.
 */
package io.boxcar.push.storage.sqlite;

import android.database.sqlite.SQLiteDatabase;

public final class SchemaV3 extends SchemaV2 {
    @Override
    public final void onCreate(int oldVersion, final SQLiteDatabase db) throws Exception {
        super.onCreate(oldVersion, db);

        db.execSQL("ALTER TABLE notification ADD COLUMN content_available INTEGER NOT NULL DEFAULT 0");
    }

    @Override
    public final void onUpgrade(int oldVersion, final SQLiteDatabase db) throws Exception {
        if (oldVersion < 3) {
            super.onUpgrade(oldVersion, db);
            db.execSQL("ALTER TABLE notification ADD COLUMN content_available INTEGER NOT NULL DEFAULT 0");
        }
    }
}
