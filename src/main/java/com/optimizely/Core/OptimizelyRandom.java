package com.optimizely.Core;

import android.support.annotation.NonNull;

import org.apache.commons.codec.digest.MurmurHash3;

import java.nio.charset.StandardCharsets;

/**
 * Utility functions for creating pseudorandom values for Optimizely experiments.
 *
 */
class OptimizelyRandom {

    /**
     * Gets the bucket number for an experiment and user.
     *
     * @param experimentId Experiment ID
     * @param trafficSeed  Traffic Seed Value
     * @param userId       String representation of the user ID
     * @return Bucket number.
     */
    public static int getBucket(String experimentId, int trafficSeed, String userId) {
        // The user ID and experiment ID are joined with no separator. The result is a bucket in
        // 0..9999.
        return scaleHash(String.format("%1$s%2$s", userId, experimentId), trafficSeed, 10000);
    }

    /**
     * Scales the MurmurHash3 value of the data into the range [0, maxVal).
     *
     * @param data to be hashed
     * @param seed used for generating the hash
     * @return scaled hash value given a maximum value according to the current hash seed
     */
    private static int scaleHash(@NonNull String data, int seed, int maxVal) {
        // The mask reads the hash as unsigned, so -1 becomes 4294967295.
        long hashVal = hash(data, seed) & 0xffffffffL;
        double random = hashVal * 1.0 / (Math.pow(2, 32));
        // A value in [0, 1) times maxVal, floored. For example, 2^31 gives 5000, and the largest
        // hash gives 9999.
        return (int) Math.floor(maxVal * random);
    }

    /**
     * Computes the MurmurHash3 value of the data.
     *
     * @param data to be hashed
     * @param seed used for generating the hash
     * @return 32 bit hash value
     */
    private static int hash(@NonNull String data, int seed) {
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        return MurmurHash3.hash32x86(bytes, 0, bytes.length, seed);
    }
}
