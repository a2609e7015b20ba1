/*
 * Reads a long seed from private SharedPreferences, first generating and storing one from a Random
 * seeded with the current time if none exists.
 */
package uk.co.quarator.authtoolkit.appkey;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

class SeedGenerator {

    long loadOrCreateSeed(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("seed_store", Context.MODE_PRIVATE);
        if (!prefs.contains("seed_key")) {
            long time = System.currentTimeMillis();
            prefs.edit().putLong("seed_key", new Random(time).nextLong()).apply();
        }

        // apply() updates the in-memory preferences at once, so this read sees a value stored just
        // above; the default 0 is reached only if the key is absent.
        return prefs.getLong("seed_key", 0);
    }
}
