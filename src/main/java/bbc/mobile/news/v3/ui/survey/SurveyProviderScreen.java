package bbc.mobile.news.v3.ui.survey;

import android.content.Context;
import android.content.Intent;

import bbc.mobile.news.v3.app.TopLevelActivity;

/**
 * This class's purpose is to add a fragment and show a survey to the user giving them the
 * choice to accept or reject it.
 */
@SuppressWarnings("WeakerAccess")
public class SurveyProviderScreen implements SurveyProvider {
    private final Context context;
    private final SurveyModel surveyModel;

    public SurveyProviderScreen(Context context, SurveyModel surveyModel) {
        this.context = context;
        this.surveyModel = surveyModel;
    }

    @Override
    public void attemptToLaunch() {
        // The survey model rides in the extras under KEY_SURVEY_MODEL, where
        // SurveyHintFragment.newInstance reads it back from the intent.
        Intent intent = new Intent(context, TopLevelActivity.class);
        intent.putExtra("mimeType", "bbc.mobile.news.survey");
        intent.putExtras(SurveyHintFragment.newBundle(surveyModel));
        context.startActivity(intent);
    }
}
