package uk.co.quarator.authtoolkit.appkey;

import android.content.Context;

import java.util.Random;

public class AppKeyFactory {


    String deriveAppKey(long seed) {
        final String copyright = "All rights, including copyright, in the content of these XYZ web pages are owned or controlled for these purposes by the XYZ. In accessing the XYZ's web pages, you agree that you may only download the content for your own personal non-commercial use. Except where expressly stated otherwise, you are not permitted to copy, broadcast, download, store (in any medium), transmit, show or play in public, adapt or change in any way the content of these XYZ web pages for any other purpose whatsoever without the prior written permission of the XYZ.";
        final int keySize = 32;

        String appKey = "";
        String element;
        int index;
        int[] elementIndices = new int[keySize];

        // Seed the index generator
        Random random = new Random(seed);
        // All 32 indices are drawn before any character is picked. They depend only on the seed
        // and the draw order, so adding, removing or reordering nextInt calls changes every key.
        for (int i = 0; i < keySize; i++) {
            // Random generate an arbitrary index between 0 to 544 exclusively
            elementIndices[i] = random.nextInt(544);
        }

        // Calculate appkey from Random values generated
        for (int i = 0; i < keySize; i++) {
            DoubleValue calc = new DoubleValue(elementIndices[i]);

            ElementModifier elementModifier = new ElementModifier();
            // Modify the random value
            elementModifier.modify(calc);
            // Modify the random value again
            elementModifier.modify(calc);
            // Get one element from the copyright based on the modified value
            index = (int)calc.getValue();
            element = copyright.substring(index, index + 1);
            // Add element to the app key
            appKey = appKey + element;
        }

        return appKey;
    }

    /**
     * The seed is persisted per install, so repeated calls return the same key.
     */
    public String getAppKey(Context context) {
        SeedProvider seedProvider =  new SeedProvider();
        long seed = seedProvider.getSeed(context);
        return deriveAppKey(seed);
    }
}
