package bbc.mobile.news.v3.common.search;

import bbc.mobile.news.v3.model.app.SearchableTopic;

import rx.Observable;

import java.util.List;

/**
 * Finds the topics whose names match what the user typed.
 */
public interface SearchService {

    Observable<List<SearchableTopic>> searchForTopics(String query);
}
