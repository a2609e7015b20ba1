/*
 * Reports whether the policy's default content includes the my-news topic id, compared
 * case-insensitively; the scan stops at the first match and returns false when none matches.
 */
package bbc.mobile.news.v3.common.util;

import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.model.app.PolicyModel;

/**
 * Product Flavor specific  util
 */
public class FlavorUtils {

    public static boolean hasMyNews() {
        boolean hasMyNewsTopic = false;
        PolicyModel policyModel = PolicyManager.get().getModel();

        for (PolicyModel.DefaultContent.Content item : policyModel.getDefaultContent()) {
            if (item.getId().equalsIgnoreCase("/newsapps/news/my_news")) {
                hasMyNewsTopic = true;
                break;
            }
        }
        return hasMyNewsTopic;
    }
}
