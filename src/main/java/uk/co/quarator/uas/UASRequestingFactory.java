/*
 * Builds requesting objects, each with a new fetcher from the factory and an endpoint URL made of
 * the descriptor's base endpoint plus the service name. Plain requests use that URL alone, and
 * filtered requests add a query string. Single-episode requests append a URN path segment built
 * from the resource domain, the type and the id.
 */
package uk.co.quarator.uas;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import uk.co.quarator.uas.filters.UASDomainFilter;
import uk.co.quarator.uas.filters.UASFilter;

public class UASRequestingFactory {

    private String mService;
    private UASDomainFilter.ResourceDomain mResourceDomain;
    private final UASStringFetcherFactory mFetcherFactory;
    private final UASServiceDescriptor mUASServiceDescriptor;

    public UASRequestingFactory(String service, UASStringFetcherFactory fetcherFactory,
                                UASServiceDescriptor UASServiceDescriptor, UASDomainFilter.ResourceDomain resourceDomain) {
        mService = service;
        mFetcherFactory = fetcherFactory;
        mUASServiceDescriptor = UASServiceDescriptor;
        mResourceDomain = resourceDomain;
    }

    public UASRequesting createUASRequestingWithFilters(List<UASFilter> filters) {
        return new UASRequesting(mFetcherFactory.createFetcher(), createUrlWithFilters(filters));
    }

    public UASRequesting createUASRequesting() {
        return new UASRequesting(mFetcherFactory.createFetcher(), mUASServiceDescriptor.getBaseEndpoint() + mService);
    }

    /**
     * With type "episode" and id "p1" the URL ends in ":episode:p1", since type and id are
     * appended as given.
     */
    public UASSingleEpisodeRequesting createSingleEpisodeRequestion(String resourceId, String resourceType){
        StringBuilder stringBuffer = new StringBuilder(mUASServiceDescriptor.getBaseEndpoint())
                .append(mService).append("/")
                .append("urn:bbc:").append(new UASDomainFilter(mResourceDomain).getValue()).append(":")
                .append(resourceType).append(":").append(resourceId);
        return new UASSingleEpisodeRequesting(mFetcherFactory.createFetcher(), stringBuffer.toString() );
    }

    private String createUrlWithFilters(List<UASFilter>filters) {
       // A map keeps one value per key, so a caller filter replaces a descriptor default with the
       // same key, and null filters leave only the defaults.
       Map<String, String> filterMap = new HashMap<String, String>();

        if (mUASServiceDescriptor.hasResourceFilters()) {
            for (UASFilter defaultFilter : mUASServiceDescriptor.getResourceFilter()) {
                filterMap.put(defaultFilter.getKey(), defaultFilter.getValue());
            }
        }

        if (filters != null) {
            for (UASFilter filter:filters){
                filterMap.put(filter.getKey(), filter.getValue());
            }
        }

        StringBuilder stringBuffer = new StringBuilder(mUASServiceDescriptor.getBaseEndpoint()).append(mService);
        // HashMap iteration order is unspecified, so parameters can appear in any order in the
        // URL.
        Iterator<Map.Entry<String, String>> iterator = filterMap.entrySet().iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Map.Entry<String, String> filter = iterator.next();
            // The first parameter opens the query with ? and later ones join with &. For example,
            // defaults {a=1} and filters {a=2, b=3} yield ?a=2&b=3 or ?b=3&a=2, and an empty map
            // adds no query at all.
            if(i==0) {
                stringBuffer.append("?");
            } else {
                stringBuffer.append("&");
            }
            // Keys and values are appended unencoded, so they must already be valid query text.
            stringBuffer.append(filter.getKey());
            stringBuffer.append("=");
            stringBuffer.append(filter.getValue());
            i++;
        }
        return stringBuffer.toString();
    }
}
