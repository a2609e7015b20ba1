/*
 * Returns a seed kept in private shared preferences, creating it on the first call so later calls
 * return the same value.
 */
package bbc.mobile.news.signin.token

import android.content.Context
import java.util.Random

class SharedPrefsSeedPersister constructor(private val context: Context, private val seedGenerator: SeedGenerator) : SeedPersister {

    interface SeedGenerator {
        fun generate(): Long
    }

    override fun getSeed(): Long {
        val prefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        if (!prefs.contains(SEED_KEY)) {
            val generatedSeed = seedGenerator.generate()

            // The generated value only seeds Random, and its first nextLong is what gets stored.
            val random = Random(generatedSeed)
            prefs.edit().putLong(SEED_KEY, random.nextLong()).apply()
        }
        // apply updates the in-memory preferences at once, so this read returns the value just
        // written.
        return prefs.getLong(SEED_KEY, 0L)
    }

    companion object {
        var STORE_NAME = "seed_store"
            private set
        var SEED_KEY = "seed_key"
            private set
    }
}
