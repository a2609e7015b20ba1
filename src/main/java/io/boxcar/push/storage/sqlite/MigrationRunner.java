/*
 * Picks a schema step for a SQLite database from a static map keyed by target version, with 2
 * mapped to SchemaV2 and 3 to SchemaV3. createSchema always runs the version-3 step's onCreate.
 * migrate runs the onUpgrade of the step keyed by newVersion, falling back to SchemaV3 when no
 * step is registered for it.
 */
package io.boxcar.push.storage.sqlite;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public final class MigrationRunner {
    private static Map<Integer, MigrationStep> strategies = new HashMap<Integer,MigrationStep>();
    static {
        strategies.put(2, new SchemaV2());
        strategies.put(3, new SchemaV3());
    }

    public interface MigrationStep {
        public void onCreate(int version, SQLiteDatabase db) throws Exception;
        public void onUpgrade(int version, SQLiteDatabase db) throws Exception;
    }

    public static void createSchema(SQLiteDatabase db) throws Exception {
        MigrationStep strategy = strategies.get(3);
        if (strategy == null)
            strategy = new SchemaV3();
        // The step receives 1 as its version.
        strategy.onCreate(1, db);
    }

    public static void migrate(int oldVersion, int newVersion, SQLiteDatabase db) throws Exception {
        MigrationStep strategy = strategies.get(newVersion);

        if (strategy == null) {
            strategy = new SchemaV3();
        }

        // Only one step runs. For example, migrate(1, 3, db) calls SchemaV3.onUpgrade(1, db) and
        // never runs SchemaV2.
        strategy.onUpgrade(oldVersion, db);
    }
}
