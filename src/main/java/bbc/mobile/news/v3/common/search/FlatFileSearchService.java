/*
 * Serves topic search from fetched topic results, and searchForTopics runs each topic through
 * three predicates. The first is a prefix match of the query against the lowercased name or
 * alternative names, the second is absence from the default content set, and the third is absence
 * from the follow list. Only the follow manager and the default content provider are consulted per
 * topic, and nothing is kept between searches.
 */
package bbc.mobile.news.v3.common.search;

import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.SearchableTopic;
import bbc.mobile.news.v3.model.app.SearchableTopicResults;

import java.util.List;

import rx.Observable;

public class FlatFileSearchService implements SearchService {

	private final ModelFetcher<SearchableTopicResults> searchFetcher;
	private final DefaultContentProvider defaultContentProvider;
	private final FollowManager followManager;

	public FlatFileSearchService(final ModelFetcher<SearchableTopicResults> searchFetcher, final DefaultContentProvider defaultContentProvider, final FollowManager followManager){
		this.searchFetcher = searchFetcher;
		this.defaultContentProvider = defaultContentProvider;
		this.followManager = followManager;
	}

	@Override
	public Observable<List<SearchableTopic>> searchForTopics(final String query) {
		// Emit each topic, keep those matching the query that are neither default content nor already followed
		return searchFetcher.fetch()
				.i(result -> Observable.a(result.getResults()))
				.c(topic -> matchesTopic(query, topic))
				.c(this::isNotInDefaultContent)
				.c(this::isNotFollowed)
				.n();
	}

	/**
	 * Only reorders the arguments for matchesQuery; the result is a boxed Boolean.
	 */
	Boolean matchesTopic(final String query, final SearchableTopic topic){
		return matchesQuery(topic, query);
	}

	/**
	 * Example: name "Premier League", alternative names {"Football"}, query "foot": "premier
	 * league" fails the prefix test, then "football" passes and the loop stops.
	 */
	private boolean matchesQuery(SearchableTopic topic, final String query) {
		boolean isAMatch = true;
		if(!(topic.getName().toLowerCase().startsWith(query))){
			isAMatch = false;
			// With no alternative names only the name is tested.
			if(topic.getAlternativeNames() != null) {
				for (int i = 0; i < topic.getAlternativeNames().length; i++) {
					final String eval = topic.getAlternativeNames()[i].toLowerCase();
					if (eval.startsWith(query)) {
						isAMatch = true;
						break;
					}
				}
			}
		}
		return isAMatch;
	}

	final boolean isNotInDefaultContent(final SearchableTopic topic) {
		return !defaultContentProvider.isInDefaultContent(topic.getId());
	}

	final boolean isNotFollowed(final SearchableTopic topic) {
		boolean isNotFollowed = true;
		// Ids compare ignoring case, and the whole follow list is scanned again for each topic.
		for(FollowModel followModel : followManager.getFollowed()){
			if(followModel.getId().equalsIgnoreCase(topic.getId())){
				isNotFollowed = false;
				break;
			}
		}
		return isNotFollowed;
	}
}
