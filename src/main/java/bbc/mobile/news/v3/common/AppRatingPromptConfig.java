/*
 * Supplies the policy's app-rating model, or a single shared default with rating disabled when the
 * policy provides none.
 */
package bbc.mobile.news.v3.common;

import bbc.mobile.news.v3.model.app.PolicyModel;

public final class AppRatingPromptConfig {
    private static final Boolean defaultEnabled = false;
    private static final PolicyModel.AppRatingModel defaultAppRatingModel = new PolicyModel.AppRatingModel(defaultEnabled, 42, 10, 14, 0);

    public static PolicyModel.AppRatingModel getAppRatingModelWithDefaults(final PolicyModel.AppRatingModel appRatingModel) {
        return appRatingModel != null ? appRatingModel : defaultAppRatingModel;
    }
}
