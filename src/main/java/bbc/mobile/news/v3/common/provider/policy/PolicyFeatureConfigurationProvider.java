/*
 * Exposes feature settings taken from the fetched policy in two ways. The sign-in configs, the
 * survey and the non-blocking newstream are derived on each call from policyFetcher.fetch().
 * Adverts, app rating, mandatory sign-in and newstream are cached in fields by onUpdate and
 * returned by getters that call blockUntilPopulated() first. The two sign-in factories are built
 * once in the constructor from the Context and the stored sign-in environment.
 */
package bbc.mobile.news.v3.common.provider.policy;

import android.content.Context;

import bbc.mobile.news.v3.common.fetchers.LazyModelFetcherObserver;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.signin.SignInConfigFactory;
import bbc.mobile.news.v3.common.signin.SignInPopupConfigFactory;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.AdvertParams;

import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

import uk.co.quarator.signin.SignInConfig;
import uk.co.quarator.signin.SignInPopupConfig;

@Singleton
public class PolicyFeatureConfigurationProvider extends LazyModelFetcherObserver<PolicyModel> implements FeatureConfigurationProvider {

    private final PolicyFetcher policyFetcher;
    private final SignInConfigFactory signInConfigFactory;
    private final SignInPopupConfigFactory signInPopupConfigFactory;

    /**
     * Cached pieces of the last policy; all are null until onUpdate first runs.
     */
    private PolicyModel.NewstreamModel newstream;
    private PolicyModel.AppRatingModel appRating;
    private PolicyModel.MandatorySignIn mandatorySignIn;
    private AdvertParams adverts;

    @Inject
    public PolicyFeatureConfigurationProvider(Context context, PolicyFetcher policyFetcher) {
        super(policyFetcher);
        this.policyFetcher = policyFetcher;
        // The environment is read once, at construction, and passed to the factory.
        signInConfigFactory = new SignInConfigFactory(context, SharedPreferencesManager.getSignInEnvironment());
        signInPopupConfigFactory = new SignInPopupConfigFactory(context);

    }

    /**
     * firstOrError takes only the first emitted policy. The Single succeeds with a config built
     * from that policy, or fails if fetch() completes without emitting.
     */
    public Single<SignInConfig> getSignIn() {
        return policyFetcher.fetch()
                .map(signInConfigFactory::create)
                .firstOrError();
    }

    public Single<SignInPopupConfig> getSignInPopup() {
        return policyFetcher.fetch()
                .map(signInPopupConfigFactory::create)
                .firstOrError();
    }

    public AdvertParams getAdverts() {
        blockUntilPopulated();
        return adverts;
    }

    public PolicyModel.AppRatingModel getAppRating() {
        blockUntilPopulated();
        return appRating;
    }

    public PolicyModel.MandatorySignIn getMandatorySignIn() {
        blockUntilPopulated();
        return mandatorySignIn;
    }

    public PolicyModel.NewstreamModel getNewstream() {
        blockUntilPopulated();
        return newstream;
    }

    /**
     * Unlike getNewstream, this does not wait on blockUntilPopulated, and it emits again for each
     * policy that fetch() emits.
     */
    public Observable<PolicyModel.NewstreamModel> getNonBlockingNewstream() {
        return policyFetcher.fetch().map(PolicyModel::getNewstream);
    }

    public Observable<PolicyModel.SurveyingModel> getSurvey() {
        return policyFetcher.fetch().map(PolicyModel::getSurveyingModel);
    }

    @Override
    protected void onUpdate(PolicyModel result) {
        newstream = result.getNewstream();
        appRating = result.getAppRatingModel();
        mandatorySignIn = result.getMandatorySignIn();
        adverts = result.getAdSettings();
    }
}
