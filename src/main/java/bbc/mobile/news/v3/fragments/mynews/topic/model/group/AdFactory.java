/*
 * Builds single-child Group wrappers around an Ad: the banner factory passes 0 to Ad and the MPU
 * factory passes 1.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model.group;

import bbc.mobile.news.v3.fragments.mynews.topic.model.Group;
import bbc.mobile.news.v3.ui.adapters.ad.Ad;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.cubit.adapter.Diffable;

public final class AdFactory {

    public static Group createBannerAd() {
        return new AdGroup(new Ad(0));
    }

    public static Group createMpuAd() {
        return new AdGroup(new Ad(1));
    }

    /**
     * Holds exactly one child, so its type and fingerprint are taken from that child. release has
     * nothing to free.
     */
    private static class AdGroup implements Group {

        private final List<Diffable> children = new ArrayList<>();

        private AdGroup(Diffable child) {
            children.add(child);
        }

        @Override
        public List<Diffable> getChildren() {
            // Returns the internal list itself, not a copy.
            return children;
        }

        @Override
        public void release() {
            // Noop
        }

        @Override
        public String getType() {
            return children.get(0).getType();
        }

        @Override
        public String getFingerprint() {
            return children.get(0).getFingerprint();
        }

    }
}
