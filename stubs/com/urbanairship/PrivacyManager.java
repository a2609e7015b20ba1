/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship;

/**
 * Which of the SDK's data-collecting features are on, as a bit set of Feature flags.
 */
public class PrivacyManager {

    public static final class Feature {
        public static final int PUSH = 4;
        public static final int ANALYTICS = 16;

        private Feature() {
        }
    }

    private int enabledFeatures;

    PrivacyManager(final boolean analyticsEnabled) {
        this.enabledFeatures = Feature.PUSH | (analyticsEnabled ? Feature.ANALYTICS : 0);
    }

    public synchronized void enable(final int features) {
        enabledFeatures |= features;
    }

    public synchronized void disable(final int features) {
        enabledFeatures &= ~features;
    }
}
