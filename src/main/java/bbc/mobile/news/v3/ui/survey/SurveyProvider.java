package bbc.mobile.news.v3.ui.survey;

/**
 * One way of offering a survey to the user (a screen, a notification, or none).
 */
public interface SurveyProvider {
    void attemptToLaunch();
}
