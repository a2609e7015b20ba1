/*
 * Gives each install one fixed seed: the first call draws a random long from SecureRandom and
 * saves it in private shared preferences, and every later call returns that same saved value.
 */
package uk.co.quarator.authtoolkit.appkey;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

class SeedProvider {
    private static final String SEED_STORE_NAME = "seed_store";
    private static final String SEED_KEY = "seed_key";

    long getSeed(Context context) {
        SharedPreferences seedStore = context.getSharedPreferences(SEED_STORE_NAME, Context.MODE_PRIVATE);
        Long seed;
        if (!seedStore.contains(SEED_KEY)) {
            SecureRandom random = new SecureRandom();
            seed = random.nextLong();
            seedStore.edit().putLong(SEED_KEY, seed).apply();
        }
        // apply() updates the in-memory preferences at once, so this read sees a seed written just
        // above.
        return seedStore.getLong(SEED_KEY, 0);
    }
}
