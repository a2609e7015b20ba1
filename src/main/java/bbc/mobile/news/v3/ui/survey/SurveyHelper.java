/*
 * Decides whether a survey should be shown and, if so, shows it once. attemptLaunch fetches the
 * surveying configuration off the main thread and hands it, on the main thread, to
 * createSurveyProvider. That method checks that surveying is enabled, that the survey's id is
 * listed as active and that its preference key has not been marked shown. Only then is the survey
 * marked shown and a notification or full-screen provider chosen by type. Any failed check yields
 * a no-op provider, so attemptToLaunch can always be called on the result.
 */
package bbc.mobile.news.v3.ui.survey;

import android.content.Context;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.PolicyModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import uk.co.quarator.news.push.PushService;

public class SurveyHelper {
    public static final String TAG = "SurveyHelper";
    @Inject FeatureConfigurationProvider featureConfigurationProvider;
    @Inject PushService pushService;
    private final Context context;

    @SuppressWarnings("WeakerAccess") public SurveyHelper(Context context) {
        this.context = context;
        ((BBCNewsApp) context.getApplicationContext())
                .getApplicationInjector()
                .inject(this);
    }

    private SurveyProvider createSurveyProvider(SurveyModel surveyModel,
                                                PolicyModel.SurveyingModel surveyingModel) {
        SurveyProvider provider = new SurveyProviderNoOp();
        boolean surveyingEnabled = isSurveyingEnabled(surveyingModel);
        boolean surveyActive = isSurveyActive(surveyModel, surveyingModel);
        // The survey is marked shown before its type is looked at, so a notification survey passed
        // over because push is not configured on is still not offered again.
        if (surveyingEnabled && surveyActive && hasNotShownSurvey(surveyModel)) {
            SharedPreferencesManager.setShownSurvey(surveyModel.getKey(), SurveyModel.SHOWN);
            switch (surveyModel.getType()) {
                case SURVEY_TYPE_NOTIFICATION:
                    // A notification survey needs push to be configured on; otherwise the no-op
                    // provider is kept.
                    if (pushService.getLegacyConfigurator().isConfiguredEnabled()) {
                        provider =
                                new SurveyProviderNotification(context, surveyModel);
                    }
                    break;
                case SURVEY_TYPE_SCREEN:
                    provider = new SurveyProviderScreen(context, surveyModel);
                    break;
            }
        }
        return provider;
    }

    private boolean isSurveyActive(SurveyModel surveyModel,
                                   @Nullable PolicyModel.SurveyingModel surveyingModel) {
        boolean activeSurvey = false;
        // A null configuration, or an id not found by exact string match in the active list,
        // counts as inactive.
        if (surveyingModel != null) {
            String[] activeSurveys = surveyingModel.getActiveSurveys();
            for (String activeSurvey1 : activeSurveys) {
                if (activeSurvey1.equals(surveyModel.getId())) {
                    activeSurvey = true;
                    break;
                }
            }
        }
        return activeSurvey;
    }

    public void attemptLaunch(SurveyModel surveyModel) {
        // Configuration is read on the io scheduler and acted on on the main thread, where the
        // providers start an activity or post a notification; errors are only logged.
        featureConfigurationProvider.getSurvey()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(surveyingModel -> onSurveyConfigReceived(surveyModel, surveyingModel),
                        SurveyHelper::logSurveyError);
    }

    private boolean isSurveyingEnabled(@Nullable PolicyModel.SurveyingModel surveyingModel) {
        boolean enabled = false;
        if (surveyingModel != null) {
            enabled = surveyingModel.isEnabled();
        }
        return enabled;
    }

    private void onSurveyConfigReceived(SurveyModel surveyModel,
                                        PolicyModel.SurveyingModel survey) throws Exception {
        createSurveyProvider(surveyModel, survey).attemptToLaunch();
    }

    private static void logSurveyError(Throwable throwable) throws Exception {
        BBCLog.e(TAG,
                "Could not get survey configuration.  Error was: " + throwable.getMessage());
    }

    private boolean hasNotShownSurvey(SurveyModel surveyModel) {
        // The stored value defaults to NOT_SHOWN (0) when the key is absent, so a survey counts as
        // unshown until SHOWN (-1) has been written under its key.
        return SharedPreferencesManager.hasShownSurvey(surveyModel.getKey(), SurveyModel.NOT_SHOWN) == SurveyModel.NOT_SHOWN;
    }
}
