/*
 * Inserts a banner ad group and an MPU ad group into a list of groups, at positions read from the
 * advert configuration for the current topic type. apply builds a new list and then swaps it into
 * the caller's list, so the change is made in place.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model;

import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.fragments.mynews.topic.ByTopicTypeDelegate;
import bbc.mobile.news.v3.fragments.mynews.topic.model.group.AdFactory;

import java.util.ArrayList;
import java.util.List;

public class AdPositionTransformer implements Component.Transformer {

    private final ByTopicTypeDelegate topicTypeDelegate;
    private final AdvertConfigurationProvider advertConfigurationProvider;

    public AdPositionTransformer(ByTopicTypeDelegate byTopicTypeDelegate, AdvertConfigurationProvider advertConfigurationProvider) {
        this.topicTypeDelegate = byTopicTypeDelegate;
        this.advertConfigurationProvider = advertConfigurationProvider;
    }


    @Override
    public void apply(List<Group> links) {

        List<Group> newLinkList = new ArrayList<>();
        // Positions count original items starting at 1, so an ad goes right after index position -
        // 1. With no configuration the position is -1, which no index matches, so no ad is added.
        int bannerPosition = getBannerPosition();
        int mpuPosition = getMpuPosition();

        for (int i = 0, linksSize = links.size(); i < linksSize; i++) {
            Group link = links.get(i);

            newLinkList.add(link);

            // Insert banner and mpus at given positions in the list
            if (i == bannerPosition - 1) {
                newLinkList.add(AdFactory.createBannerAd());
            } else if (i == mpuPosition - 1) {
                newLinkList.add(AdFactory.createMpuAd());
            }
        }

        // Clearing and refilling keeps the same list object, so whoever holds it sees the ads.
        links.clear();
        links.addAll(newLinkList);
    }

    private int getBannerPosition() {
        if (advertConfigurationProvider.getAdvertConfiguration() != null) {
            // The type-2 flag is passed first and the type-1 flag second. For any other type both
            // are false.
            return advertConfigurationProvider.getAdvertConfiguration().getAdsMyNewsByTopicBannerPosition(isTopicTypeTwo(), isTopicTypeOne());
        }

        return -1;
    }

    private int getMpuPosition() {
        if (advertConfigurationProvider.getAdvertConfiguration() != null) {
            return advertConfigurationProvider.getAdvertConfiguration().getAdsMyNewsByTopicMpuPosition(isTopicTypeTwo(), isTopicTypeOne());
        }

        return -1;
    }

    private boolean isTopicTypeOne() {
        return topicTypeDelegate.getType() == 1;
    }

    private boolean isTopicTypeTwo() {
        return topicTypeDelegate.getType() == 2;
    }

}
