/*
 * Collects survey fields through chained setters and hands the built SurveyModel to a new
 * SurveyHelper, which decides whether it is shown.
 */
package bbc.mobile.news.v3.ui.survey;

import android.content.Context;

/**
 * Surveying launcher intended to create a Survey, check its eligibility and type and launch it.
 */
@SuppressWarnings("WeakerAccess")
public class SurveyLauncher {
    private final Context context;
    private String id;
    private SurveyModel.Type type;
    private String title;
    private String text;
    private String url;

    public SurveyLauncher(Context context) {
        this.context = context;
    }

    public void launch() {
        // Any setter not called leaves its field null in the model; the id in particular drives
        // both the active-survey check and the shown preference key.
        new SurveyHelper(context).attemptLaunch(build());
    }

    public SurveyModel build() {
        return new SurveyModel(id, type, title, text, url);
    }

    public SurveyLauncher setId(String id) {
        this.id = id;
        return this;
    }

    public SurveyLauncher setText(String text) {
        this.text = text;
        return this;
    }

    public SurveyLauncher setTitle(String title) {
        this.title = title;
        return this;
    }

    public SurveyLauncher setType(SurveyModel.Type type) {
        this.type = type;
        return this;
    }

    public SurveyLauncher setUrl(String url) {
        this.url = url;
        return this;
    }
}
