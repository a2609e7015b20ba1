/*
 * Immutable survey description, Serializable so it can be stored in a Bundle, plus the stored
 * values that record whether it was shown.
 */
package bbc.mobile.news.v3.ui.survey;

import java.io.Serializable;

public class SurveyModel implements Serializable {
    /**
     * Stored under getKey(); NOT_SHOWN also serves as the read default for an absent key.
     */
    public static final int NOT_SHOWN = 0;
    public static final int SHOWN = -1;
    private final String id;
    private final Type type;
    private final String title;
    private final String bodyText;
    private final String url;

    public SurveyModel(String id, Type type, String title, String bodyText, String url) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.bodyText = bodyText;
        this.url = url;
    }

    public String getBodyText() {
        return bodyText;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        // For id "abc" the key is "pref_survey_abc".
        return "pref_survey_" + id;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public enum Type {
        SURVEY_TYPE_NOTIFICATION, SURVEY_TYPE_SCREEN
    }
}
