/*
 * Implements the loves side of the UAS client. Each call becomes one asynchronous HTTP request,
 * and results come back through the caller's listeners. Fetching all loves and recording one love
 * build their own URL from the base endpoint, the loves path and a query string of filters.
 * Fetching a single love uses a UASRequestingFactory, and batch recording posts to the plain loves
 * endpoint. Server events become UASLove objects with a UASAction built from the event's action.
 * Outgoing loves are wrapped in UASActivityEvent with the manager's resource domain. An HTTP 401
 * or 403 is reported as an auth error, and any other status as a UASError.
 */
package uk.co.quarator.uas.loves;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import uk.co.quarator.uas.HttpResponseError;
import uk.co.quarator.uas.UASErrorListener;
import uk.co.quarator.uas.UASRequesting;
import uk.co.quarator.uas.UASRequestingBatchPostListener;
import uk.co.quarator.uas.UASRequestingFactory;
import uk.co.quarator.uas.UASRequestingGetListener;
import uk.co.quarator.uas.UASRequestingPostListener;
import uk.co.quarator.uas.UASServiceDescriptor;
import uk.co.quarator.uas.UASStringFetcherFactory;
import uk.co.quarator.uas.errors.UASAuthError;
import uk.co.quarator.uas.errors.UASError;
import uk.co.quarator.uas.filters.UASDomainFilter;
import uk.co.quarator.uas.filters.UASFilter;
import uk.co.quarator.uas.plays.UASAction;
import uk.co.quarator.uas.serverModels.UASActivityEvent;
import uk.co.quarator.uas.serverModels.UASServerActivityEvent;

public class UASLovesManager implements LovesManager {
    /**
     * Path segment added to the base endpoint for filtered and batch URLs, and also given to the
     * requesting factory.
     */
    private static String ACTIVITY_LOVES = "loves";
    private UASStringFetcherFactory mUASStringFetcherFactory;
    private UASServiceDescriptor mUASServiceDescriptor;
    /**
     * Added to each outgoing event when recording one love or a batch.
     */
    private UASDomainFilter.ResourceDomain mResourceDomain;
    private UASRequestingFactory mUASRequestingFactory;

    public UASLovesManager(UASStringFetcherFactory fetcherFactory, UASServiceDescriptor serviceDescriptor, UASDomainFilter.ResourceDomain resourceDomain) {
        mUASStringFetcherFactory = fetcherFactory;
        mUASServiceDescriptor = serviceDescriptor;
        mResourceDomain = resourceDomain;
        // The factory is used only for the single-love fetch. The other calls build their
        // requestings directly.
        mUASRequestingFactory = new UASRequestingFactory(ACTIVITY_LOVES, fetcherFactory, serviceDescriptor, resourceDomain);
    }

    /**
     * Makes a new fetcher and a new URL on every call.
     */
    private UASRequesting createFilteredRequesting(List<UASFilter> uasFilters) {
        String url = createUrlWithFilters(uasFilters);
        return new UASRequesting(mUASStringFetcherFactory.createFetcher(), url);
    }

    /**
     * Builds base endpoint + loves + query string. Descriptor filters go in first and caller
     * filters second, so a caller filter with the same key replaces the descriptor's value. Keys
     * and values are appended as given, without URL encoding.
     */
    private String createUrlWithFilters(List<UASFilter> uasFilters) {
        HashMap<String, String> filterMap = new HashMap<>();
        // The descriptor's filters are read only when it reports that it has some.
        if (mUASServiceDescriptor.hasResourceFilters()) {
            for (UASFilter filter : mUASServiceDescriptor.getResourceFilter()) {
                filterMap.put(filter.getKey(), filter.getValue());
            }
        }
        // A null caller list is treated the same as an empty one.
        if (uasFilters != null) {
            for (UASFilter filter : uasFilters) {
                filterMap.put(filter.getKey(), filter.getValue());
            }
        }
        StringBuilder stringBuffer = new StringBuilder(mUASServiceDescriptor.getBaseEndpoint());
        stringBuffer.append(ACTIVITY_LOVES);
        // Parameter order follows HashMap iteration, not the order the filters were added.
        Iterator<Map.Entry<String, String>> iterator = filterMap.entrySet().iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            // The first entry opens the query with ? and later ones are joined with &. For
            // example, filters a=1 and b=2 give loves?a=1&b=2, or the same pair in the other
            // order. With no filters, the URL is just base + loves.
            if (i == 0) {
                stringBuffer.append("?");
            } else {
                stringBuffer.append("&");
            }
            stringBuffer.append(next.getKey());
            stringBuffer.append("=");
            stringBuffer.append(next.getValue());
            i++;
        }
        return stringBuffer.toString();
    }

    @Override
    public void fetchLoves(final UASLoveFetchSuccessListener loveFetchSuccessListener, final UASErrorListener errorListener) {
        // With an empty list, only the descriptor's filters reach the query.
        createFilteredRequesting(Collections.EMPTY_LIST).get(new UASRequestingGetListener<List<UASServerActivityEvent>>() {
            @Override
            public void onSuccess(List<UASServerActivityEvent> response) {
                List<UASLove> loveList = new ArrayList<>();
                for (UASServerActivityEvent uasServerActivityEvent : response) {
                    // Copies type, id and action. Availability keeps its default of false.
                    loveList.add(new UASLove(
                            uasServerActivityEvent.getResourceType(),
                            uasServerActivityEvent.getResourceId(),
                            new UASAction(uasServerActivityEvent.getAction())));
                }
                loveFetchSuccessListener.onSuccess(loveList);
            }

            @Override
            public void onFailure(HttpResponseError response) {
                handleFailure(response, errorListener);
            }

            @Override
            public void onConnectionError() {
                errorListener.onConnectionError();
            }

            @Override
            public void onTokenError() {
                errorListener.onTokenError();
            }

            @Override
            public void onEmptyResponse() {
                errorListener.onEmptyResponse();
            }

            @Override
            public void onMalformedResponse() {
                errorListener.onMalformedResponse();
            }
        });
    }

    @Override
    public void fetchLoveForResourceId(String resourceId, String resourceType, final UASLoveManagerSingleFetchListener listener, final UASErrorListener successListener) {
        // The single fetch goes through the factory instead of createFilteredRequesting.
        mUASRequestingFactory.createSingleEpisodeRequestion(resourceId, resourceType)
                .get(new UASRequestingGetListener<UASServerActivityEvent>() {
                    @Override
                    public void onSuccess(UASServerActivityEvent activityEvent) {
                        // Availability is not set and stays false.
                        UASLove uasLove = new UASLove(activityEvent.getResourceType(),
                                activityEvent.getResourceId(),
                                new UASAction(activityEvent.getAction()));
                        listener.onSuccess(uasLove);
                    }

                    @Override
                    public void onFailure(HttpResponseError response) {
                        // All error callbacks go to the second listener parameter.
                        handleFailure(response, successListener);
                    }

                    @Override
                    public void onConnectionError() {
                        successListener.onConnectionError();
                    }

                    @Override
                    public void onTokenError() {
                        successListener.onTokenError();
                    }

                    @Override
                    public void onEmptyResponse() {
                        successListener.onEmptyResponse();
                    }

                    @Override
                    public void onMalformedResponse() {
                        successListener.onMalformedResponse();
                    }
                });
    }

    /**
     * There is no query string, so batch posts carry none of the resource filters.
     */
    private UASRequesting createBatchRequesting() {
        return new UASRequesting(mUASStringFetcherFactory.createFetcher(), mUASServiceDescriptor.getBaseEndpoint() + ACTIVITY_LOVES);
    }

    @Override
    public void recordLoves(final List<UASLove> uasLoves, final UASLovesManagerBatchAddListener managerBatchAddListener, final UASErrorListener uasErrorListener) {
        List<UASActivityEvent> postEvent = new ArrayList<>();
        // Makes one event per love, in order. An empty list still posts an empty batch.
        for (UASLove uasLove : uasLoves) {
            postEvent.add(new UASActivityEvent(uasLove, mResourceDomain));
        }
        createBatchRequesting().postBatch(postEvent, new UASRequestingBatchPostListener() {
            @Override
            public void onSuccess() {
                // Returns the caller's own list once the batch succeeds.
                managerBatchAddListener.onSuccess(uasLoves);
            }

            @Override
            public void onFailure(HttpResponseError response) {
                handleFailure(response, uasErrorListener);
            }

            @Override
            public void onConnectionError() {
                uasErrorListener.onConnectionError();
            }

            @Override
            public void onTokenError() {
                uasErrorListener.onTokenError();
            }
        });
    }

    @Override
    public void recordLove(final UASLove uasLove, final UASLoveAddListener loveSuccessListener, final UASErrorListener errorListener) {
        UASActivityEvent activityEvent = new UASActivityEvent(uasLove, mResourceDomain);
        // A single record posts to the filtered URL, so descriptor filters appear in its query,
        // unlike the batch post.
        createFilteredRequesting(Collections.EMPTY_LIST).post(activityEvent, new UASRequestingPostListener() {
            @Override
            public void onSuccess() {
                // Returns the love passed in, because the POST success callback has no body.
                loveSuccessListener.onSuccess(uasLove);
            }

            @Override
            public void onFailure(HttpResponseError response) {
                handleFailure(response, errorListener);
            }

            @Override
            public void onConnectionError() {
                errorListener.onConnectionError();
            }

            @Override
            public void onTokenError() {
                errorListener.onTokenError();
            }
        });
    }

    /**
     * 401 and 403 become onAuthError with the code, and any other code becomes onError. Default is
     * the last case, so nothing follows it.
     */
    private void handleFailure(HttpResponseError response, UASErrorListener errorListener) {
        switch (response.getHttpCode()) {
            case 401:
            case 403: {
                errorListener.onAuthError(new UASAuthError(response.getHttpCode()));
                break;
            }
            default: {
                errorListener.onError(new UASError(response.getHttpCode()));
            }
        }
    }
}
