/*
 * Exposes feature settings, most typed by nested PolicyModel classes: newstream, survey, sign-in
 * and its popup, app rating, mandatory sign-in and adverts. Some return values directly. Others
 * return an Observable or Single that must be subscribed to.
 */
package bbc.mobile.news.v3.common.provider;

import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.AdvertParams;

import io.reactivex.Observable;
import io.reactivex.Single;

import uk.co.quarator.signin.SignInConfig;
import uk.co.quarator.signin.SignInPopupConfig;

public interface FeatureConfigurationProvider {
    PolicyModel.NewstreamModel getNewstream();

    Observable<PolicyModel.NewstreamModel> getNonBlockingNewstream();

    Observable<PolicyModel.SurveyingModel> getSurvey();

    Single<SignInConfig> getSignIn();

    Single<SignInPopupConfig> getSignInPopup();

    PolicyModel.AppRatingModel getAppRating();

    PolicyModel.MandatorySignIn getMandatorySignIn();

    AdvertParams getAdverts();
}
