/*
 * Dagger module that binds SearchService to FlatFileSearchService.
 */
package bbc.mobile.news.v3.common.search;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.model.app.SearchableTopicResults;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchServiceModule {

	@Provides
	SearchService provideSearchService(final ModelFetcher<SearchableTopicResults> searchFetcher, final DefaultContentProvider defaultContentProvider){
		// The follow manager comes from CommonManager.get() at provision time, not from the
		// injected parameters.
		return new FlatFileSearchService(searchFetcher, defaultContentProvider, CommonManager.get().getFollowManager());
	}
}
