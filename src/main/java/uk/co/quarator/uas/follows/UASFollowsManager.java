/*
 * Implements the follows side of the UAS client. Each public method sends one HTTP request through
 * a UASRequesting and answers through the caller's listeners. Fetch, single add and remove go
 * through a UASRequestingFactory set up for the follows activity. Batch add builds its own
 * requesting against the batch endpoint. Incoming server activity events become UASFollow objects
 * through UASFollowBuilder, and outgoing follows are wrapped in UASActivityEvent with the
 * manager's resource domain. HTTP failures split into auth errors for 401 and 403 and generic
 * errors for all other codes. Connection, token, empty and malformed outcomes go straight to the
 * error listener.
 */
package uk.co.quarator.uas.follows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.quarator.uas.HttpResponseError;
import uk.co.quarator.uas.UASErrorListener;
import uk.co.quarator.uas.UASRequesting;
import uk.co.quarator.uas.UASRequestingBatchPostListener;
import uk.co.quarator.uas.UASRequestingDeleteListener;
import uk.co.quarator.uas.UASRequestingFactory;
import uk.co.quarator.uas.UASRequestingGetListener;
import uk.co.quarator.uas.UASRequestingPostListener;
import uk.co.quarator.uas.UASServiceDescriptor;
import uk.co.quarator.uas.UASStringFetcherFactory;
import uk.co.quarator.uas.errors.UASAuthError;
import uk.co.quarator.uas.errors.UASError;
import uk.co.quarator.uas.filters.UASDomainFilter;
import uk.co.quarator.uas.filters.UASFilter;
import uk.co.quarator.uas.serverModels.UASActivityEvent;
import uk.co.quarator.uas.serverModels.UASServerActivityEvent;

public class UASFollowsManager implements FollowsManager {

    /**
     * Activity name given to the requesting factory, which handles all calls except batch add.
     */
    public static final String ACTIVITY_FOLLOWS = "follows";
    /**
     * Joined to the base endpoint as is in createBatchRequesting, with no separator added between
     * them.
     */
    public static final String ACTIVITY_BATCH_FOLLOWS = "batch/follows";
    /**
     * Kept for batch requests, which do not use the factory. Each batch call takes a new fetcher
     * from it.
     */
    private UASStringFetcherFactory mUASStringFetcherFactory;
    private UASServiceDescriptor mUASServiceDescriptor;
    /**
     * Set on every outgoing UASActivityEvent in add, batch add and remove.
     */
    private UASDomainFilter.ResourceDomain mResourceDomain;
    private UASRequestingFactory mUASRequestingFactory;

    public UASFollowsManager(UASStringFetcherFactory fetcherFactory, UASServiceDescriptor serviceDescriptor,
            UASDomainFilter.ResourceDomain resourceDomain) {
        this.mUASStringFetcherFactory = fetcherFactory;
        this.mUASServiceDescriptor = serviceDescriptor;
        this.mResourceDomain = resourceDomain;
        // The factory gets the same fetcher factory, descriptor and domain, so factory-built
        // requests and batch requests use one service setup.
        mUASRequestingFactory = new UASRequestingFactory(ACTIVITY_FOLLOWS, fetcherFactory, serviceDescriptor, resourceDomain);
    }

    private UASRequesting createBatchRequesting() {
        // Builds a new requesting for each call from a new fetcher and the base endpoint plus the
        // batch path, with no query string.
        return new UASRequesting(mUASStringFetcherFactory.createFetcher(), mUASServiceDescriptor.getBaseEndpoint() + ACTIVITY_BATCH_FOLLOWS);
    }

    /**
     * Sends an HTTP failure to exactly one callback. For example, 401 or 403 goes to onAuthError
     * with that code, and 404 or 500 goes to onError with a UASError carrying the code.
     */
    private void handleFetchFailure(HttpResponseError httpResponseError, UASErrorListener errorListener) {
        switch(httpResponseError.getHttpCode()) {
            case 401:
            case 403:
                errorListener.onAuthError(new UASAuthError(httpResponseError.getHttpCode()));
                break;
            default:
                errorListener.onError(new UASError(httpResponseError.getHttpCode()));
                break;
        }
    }

    /**
     * Failure path for addFollow, with the same split: 401 or 403 goes to onAuthError, and any
     * other code goes to onError.
     */
    private void handleAddFailure(HttpResponseError httpResponseError, UASErrorListener errorListener) {
        switch(httpResponseError.getHttpCode()) {
            case 401:
            case 403:
                errorListener.onAuthError(new UASAuthError(httpResponseError.getHttpCode()));
                break;
            default:
                errorListener.onError(new UASError(httpResponseError.getHttpCode()));
                break;
        }
    }

    /**
     * Failure path for removeFollow, with the same 401/403 versus other-code split.
     */
    private void handleRemoveFailure(HttpResponseError httpResponseError, UASErrorListener errorListener) {
        switch(httpResponseError.getHttpCode()) {
            case 401:
            case 403:
                errorListener.onAuthError(new UASAuthError(httpResponseError.getHttpCode()));
                break;
            default:
                errorListener.onError(new UASError(httpResponseError.getHttpCode()));
                break;
        }
    }

    /**
     * Failure path for addFollows, with the same 401/403 versus other-code split.
     */
    private void handleBatchAddFailure(HttpResponseError httpResponseError, UASErrorListener errorListener) {
        switch(httpResponseError.getHttpCode()) {
            case 401:
            case 403:
                errorListener.onAuthError(new UASAuthError(httpResponseError.getHttpCode()));
                break;
            default:
                errorListener.onError(new UASError(httpResponseError.getHttpCode()));
                break;
        }
    }

    @Override
    public void fetchFollows(UASFollowsManagerFetchListener followFetchSuccessListener, UASErrorListener errorListener) {
        // Passes an empty filter list so that fetching everything runs through the filtered
        // overload.
        fetchFollows(Collections.EMPTY_LIST, followFetchSuccessListener, errorListener);
    }

    @Override
    public void fetchFollows(List<UASFilter> uasFilters, final UASFollowsManagerFetchListener followFetchSuccessListener, final UASErrorListener errorListener) {
        // The factory builds the request from the given filters. The GET listener is typed to
        // receive a list of server activity events.
        mUASRequestingFactory.createUASRequestingWithFilters(uasFilters)
                .get(new UASRequestingGetListener<List<UASServerActivityEvent>>() {
                    @Override
                    public void onSuccess(List<UASServerActivityEvent> activityEvents) {
                        // Converts the events in order. An empty event list gives an empty follow
                        // list, which still goes to onSuccess.
                        List<UASFollow> followList = new ArrayList<>();
                        for (UASServerActivityEvent uasActivityEvent : activityEvents) {
                            followList.add(new UASFollowBuilder()
                                            .setResourceId(uasActivityEvent.getResourceId())
                                            .setResourceType(uasActivityEvent.getResourceType())
                                            .setMetaData(uasActivityEvent.getMetaData())
                                            .build()
                            );
                        }
                        // The success listener is called once, after the whole list is built.
                        followFetchSuccessListener.onSuccess(followList);
                    }

                    @Override
                    public void onFailure(HttpResponseError response) {
                        // A non-success HTTP status, classified into an auth error or a generic
                        // error.
                        handleFetchFailure(response, errorListener);
                    }

                    @Override
                    public void onConnectionError() {
                        // These outcomes carry no status code, so they are passed on unchanged.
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
    public void fetchFollowsForResourceId(String resourceId, String resourceType, final UASFollowsManagerEpisodeFetchListener followsManagerEpisodeFetchListener, final UASErrorListener errorListener) {
        // Asks the factory for a request for this one id and type. The factory method name is used
        // as it stands.
        mUASRequestingFactory.createSingleEpisodeRequestion(resourceId, resourceType)
                .get(new UASRequestingGetListener<UASServerActivityEvent>() {
                    @Override
                    public void onSuccess(UASServerActivityEvent activityEvent) {
                        // Only id, type and metadata are copied from the event into the follow.
                        UASFollow uasFollow = new UASFollowBuilder()
                                .setResourceId(activityEvent.getResourceId())
                                .setResourceType(activityEvent.getResourceType())
                                .setMetaData(activityEvent.getMetaData())
                                .build();
                        followsManagerEpisodeFetchListener.onSuccess(uasFollow);
                    }

                    @Override
                    public void onFailure(HttpResponseError response) {
                        // Uses the same status split as the list fetch.
                        handleFetchFailure(response, errorListener);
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
    public void addFollow(final UASFollow followToAdd, final UASFollowsManagerAddListener followAddedListener, final UASErrorListener errorListener) {
        // The follow is wrapped together with the manager's resource domain before the POST.
        UASActivityEvent postEvent = new UASActivityEvent(followToAdd, mResourceDomain);
        mUASRequestingFactory.createUASRequesting().post(postEvent, new UASRequestingPostListener() {
            @Override
            public void onSuccess() {
                // Returns the caller's own follow object, because the POST success callback has no
                // body to build from.
                followAddedListener.onSuccess(followToAdd);
            }

            @Override
            public void onFailure(HttpResponseError response) {
                // The POST listener has no empty or malformed callbacks, so only four outcomes can
                // reach the caller.
                handleAddFailure(response, errorListener);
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

    @Override
    public void addFollows(final List<UASFollow> followsToAdd, final UASFollowsManagerBatchAddListener followsAddedListener, final UASErrorListener errorListener) {
        // Makes one event per follow, in input order. An empty input list still sends a batch POST
        // with no events.
        List<UASActivityEvent> postEvent = new ArrayList<>();
        for (UASFollow follow : followsToAdd) {
            postEvent.add(new UASActivityEvent(follow, mResourceDomain));
        }
        // Batch posts skip the factory and go to the batch endpoint built above.
        createBatchRequesting().postBatch(postEvent, new UASRequestingBatchPostListener() {
            @Override
            public void onSuccess() {
                // Once the whole batch succeeds, hands back the caller's list unchanged. There is
                // no result per item.
                followsAddedListener.onSuccess(followsToAdd);
            }

            @Override
            public void onFailure(HttpResponseError response) {
                handleBatchAddFailure(response, errorListener);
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

    @Override
    public void removeFollow(final UASFollow followToRemove, final UASFollowsManagerRemoveListener followDeletedListener, final UASErrorListener errorListener) {
        // Removal sends the same event shape as add, including the domain, but as a DELETE.
        UASActivityEvent activityEvent = new UASActivityEvent(followToRemove, mResourceDomain);
        mUASRequestingFactory.createUASRequesting().delete(activityEvent, new UASRequestingDeleteListener() {
            @Override
            public void onSuccess() {
                // Returns the follow that was passed in.
                followDeletedListener.onSuccess(followToRemove);
            }

            @Override
            public void onFailure(HttpResponseError response) {
                handleRemoveFailure(response, errorListener);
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
}
