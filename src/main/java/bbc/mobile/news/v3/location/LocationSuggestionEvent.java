package bbc.mobile.news.v3.location;

import bbc.mobile.news.v3.model.app.LocalNewsModel;

import java.util.List;

/**
 * Event-bus message with the outcome of a local news lookup: the suggested regions, or a failure.
 */
public class LocationSuggestionEvent {

    private final List<LocalNewsModel> suggestions;

    public LocationSuggestionEvent(List<LocalNewsModel> suggestions) {
        this.suggestions = suggestions;
    }

    /**
     * A lookup that produced no suggestion list has failed.
     */
    public boolean hasFailed() {
        return suggestions == null;
    }

    public List<LocalNewsModel> getSuggestions() {
        return suggestions;
    }
}
