package bbc.mobile.news.v3.ui.survey;

/**
 * The provider used when no survey is to be offered: launching shows nothing.
 */
public class SurveyProviderNoOp implements SurveyProvider {

    @Override
    public void attemptToLaunch() {
    }
}
