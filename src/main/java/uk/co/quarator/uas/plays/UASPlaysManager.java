/*
 * Carries out PlaysManager's operations by sending play events to a remote service and handing
 * results back through listener callbacks. Single-play fetch, post and delete calls go through a
 * UASRequestingFactory set up once for the plays activity. Batch posts go through a separate
 * requester that is built for each call against the batch endpoint. Server events come back as
 * UASServerActivityEvent objects and become UASPlay objects through UASPlayBuilder, and outgoing
 * plays are wrapped in UASActivityEvent with the manager's resource domain. Each callback path
 * sends HTTP failures through handleFailure, which splits them into auth errors and general
 * errors. Other error kinds are passed to the error listener unchanged.
 */
package uk.co.quarator.uas.plays;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import uk.co.quarator.uas.serverModels.UASActivityEvent;
import uk.co.quarator.uas.serverModels.UASServerActivityEvent;

public class UASPlaysManager implements PlaysManager {
    public static final String ACTIVITY_PLAYS = "plays";
    /**
     * Appended straight to the service's base endpoint, so the base endpoint must already end with
     * whatever separator the URL needs.
     */
    public static final String ACTIVITY_BATCH_PLAYS = "batch/plays";

    /**
     * Built in the constructor from the same fetcher factory, descriptor and domain as the fields
     * below. It is used for every non-batch request.
     */
    private UASRequestingFactory mUASRequestingFactory;
    private UASStringFetcherFactory mUASStringFetcherFactory;
    private UASServiceDescriptor mUASServiceDescriptor;
    /**
     * Stamped onto every UASActivityEvent this manager sends, whether single, heartbeat or batch.
     */
    private UASDomainFilter.ResourceDomain mResourceDomain;

    public UASPlaysManager(UASStringFetcherFactory pUASStringFetcherFactory, UASServiceDescriptor pUASServiceDescriptor, UASDomainFilter.ResourceDomain pResourceDomain) {
        mUASStringFetcherFactory = pUASStringFetcherFactory;
        mUASServiceDescriptor = pUASServiceDescriptor;
        mResourceDomain = pResourceDomain;
        mUASRequestingFactory = new UASRequestingFactory(ACTIVITY_PLAYS, pUASStringFetcherFactory, pUASServiceDescriptor, pResourceDomain);
    }

    private UASRequesting createBatchRequesting() {
        // A new fetcher and requester are made on each call. For example, a base endpoint of
        // ".../" gives ".../batch/plays".
        return new UASRequesting(mUASStringFetcherFactory.createFetcher(), mUASServiceDescriptor.getBaseEndpoint() + ACTIVITY_BATCH_PLAYS);
    }

    @Override
    public void fetchPlays(final UASPlaysManagerFetchListener pListener, final UASErrorListener pErrorListener) {
        // No filters are passed, so the request covers the plays activity without narrowing.
        // Collections.EMPTY_LIST is the raw, untyped empty list.
        mUASRequestingFactory.createUASRequestingWithFilters(Collections.EMPTY_LIST).get(
                new UASRequestingGetListener<List<UASServerActivityEvent>>() {

                    @Override
                    public void onSuccess(List<UASServerActivityEvent> pResponse) {
                        // The server order is kept. An empty response list yields an empty play
                        // list in onSuccess, which differs from the separate onEmptyResponse
                        // callback.
                        List<UASPlay> playList = new ArrayList<>();

                        for(UASServerActivityEvent activityEvent : pResponse) {
                            UASPlayActionContext actionContext = null;
                            // The context is parsed only when the server sent one. Otherwise the
                            // play's context stays null.
                            if (activityEvent.getActionContext() != null) {
                                actionContext = new UASPlayActionContext(activityEvent.getActionContext());
                            }

                            UASPlay play = new UASPlayBuilder()
                                    .setResourceId(activityEvent.getResourceId())
                                    .setResourceType(activityEvent.getResourceType())
                                    .setUASPlayActionContext(actionContext)
                                    .setAction(new UASAction(activityEvent.getAction()))
                                    .build();
                            playList.add(play);
                        }

                        pListener.onSuccess(playList);
                    }

                    @Override
                    public void onFailure(HttpResponseError pResponseError) {
                        // HTTP status failures are turned into auth or general errors. The other
                        // callbacks below forward to the error listener without change.
                        handleFailure(pResponseError, pErrorListener);
                    }

                    @Override
                    public void onConnectionError() {
                        pErrorListener.onConnectionError();
                    }

                    @Override
                    public void onTokenError() {
                        pErrorListener.onTokenError();
                    }

                    @Override
                    public void onEmptyResponse() {
                        pErrorListener.onEmptyResponse();
                    }

                    @Override
                    public void onMalformedResponse() {
                        pErrorListener.onMalformedResponse();
                    }
                }
        );
    }

    @Override
    public void fetchPlaysForResourceId(String pResourceId, String pResourceType, final UASPlaysManagerEpisodeFetchListener pListener, final UASErrorListener pErrorListener) {
        // The requester is created for this one resource id and type, and its listener expects a
        // single event rather than a list.
        mUASRequestingFactory.createSingleEpisodeRequestion(pResourceId, pResourceType).get(
                new UASRequestingGetListener<UASServerActivityEvent>() {

                    @Override
                    public void onSuccess(UASServerActivityEvent pResponse) {
                        // Uses the same conversion as fetchPlays: the context is parsed only when
                        // present, and the action string is wrapped as given.
                        UASPlayActionContext actionContext = null;
                        if (pResponse.getActionContext() != null) {
                            actionContext = new UASPlayActionContext(pResponse.getActionContext());
                        }

                        UASPlay play = new UASPlayBuilder()
                                .setResourceId(pResponse.getResourceId())
                                .setResourceType(pResponse.getResourceType())
                                .setAction(new UASAction(pResponse.getAction()))
                                .setUASPlayActionContext(actionContext)
                                .build();
                        pListener.onSuccess(play);
                    }

                    @Override
                    public void onFailure(HttpResponseError pResponseError) {
                        handleFailure(pResponseError, pErrorListener);
                    }

                    @Override
                    public void onConnectionError() {
                        pErrorListener.onConnectionError();
                    }

                    @Override
                    public void onTokenError() {
                        pErrorListener.onTokenError();
                    }

                    @Override
                    public void onEmptyResponse() {
                        pErrorListener.onEmptyResponse();
                    }

                    @Override
                    public void onMalformedResponse() {
                        pErrorListener.onMalformedResponse();
                    }
                }
        );
    }

    @Override
    public void recordPlay(final UASPlay pPlayToAdd, final UASPlaysManagerAddListener pListener, final UASErrorListener pErrorListener) {
        // The play is wrapped with this manager's resource domain before posting.
        UASActivityEvent activityEvent = new UASActivityEvent(pPlayToAdd, mResourceDomain);

        // A post listener has no empty-response or malformed-response callbacks, so only HTTP,
        // connection and token errors can reach the error listener here.
        mUASRequestingFactory.createUASRequestingWithFilters(Collections.EMPTY_LIST).post(activityEvent, new UASRequestingPostListener() {
            @Override
            public void onSuccess() {
                // The listener gets back the same play object that was passed in, not anything
                // read from the server.
                pListener.onSuccess(pPlayToAdd);
            }

            @Override
            public void onFailure(HttpResponseError pResponseError) {
                handleFailure(pResponseError, pErrorListener);
            }

            @Override
            public void onConnectionError() {
                pErrorListener.onConnectionError();
            }

            @Override
            public void onTokenError() {
                pErrorListener.onTokenError();
            }
        });
    }

    @Override
    public void recordHeartbeat(final UASPlay pPlayToAdd, final UASPlaysManagerAddListener pListener, final UASErrorListener pErrorListener) {
        UASActivityEvent activityEvent = new UASActivityEvent(pPlayToAdd, mResourceDomain);
        // Heartbeats use the same event and endpoint as recordPlay. The only difference is this
        // extra header, in a new map for each call.
        Map<String, String> headers = new HashMap<>();
        headers.put("X-HEARTBEAT", "true");

        mUASRequestingFactory.createUASRequestingWithFilters(Collections.EMPTY_LIST).post(activityEvent, headers, new UASRequestingPostListener() {
            @Override
            public void onSuccess() {
                pListener.onSuccess(pPlayToAdd);
            }

            @Override
            public void onFailure(HttpResponseError pResponseError) {
                handleFailure(pResponseError, pErrorListener);
            }

            @Override
            public void onConnectionError() {
                pErrorListener.onConnectionError();
            }

            @Override
            public void onTokenError() {
                pErrorListener.onTokenError();
            }
        });
    }

    @Override
    public void removeAllPlays(final UASPlaysManagerRemoveListener pRemoveListener, final UASErrorListener pErrorListener) {
        // A delete on the unfiltered plays request. Success carries no data.
        mUASRequestingFactory.createUASRequestingWithFilters(Collections.EMPTY_LIST).delete(new UASRequestingDeleteListener() {
            @Override
            public void onSuccess() {
                pRemoveListener.onSuccess();
            }

            @Override
            public void onFailure(HttpResponseError pResponseError) {
                handleFailure(pResponseError, pErrorListener);
            }

            @Override
            public void onConnectionError() {
                pErrorListener.onConnectionError();
            }

            @Override
            public void onTokenError() {
                pErrorListener.onTokenError();
            }
        });
    }

    @Override
    public void recordPlays(final List<UASPlay> pPlaysToRecord, final UASPlaysManagerBatchAddListener pListener, final UASErrorListener pErrorListener) {
        // Each play becomes one event in list order. An empty list still sends a batch post with
        // no events.
        List<UASActivityEvent> postEvent = new ArrayList<>();
        for (UASPlay play : pPlaysToRecord) {
            postEvent.add(new UASActivityEvent(play, mResourceDomain));
        }

        // Uses the batch endpoint instead of the factory, so none of the factory's setup is
        // applied to this request.
        createBatchRequesting().postBatch(postEvent, new UASRequestingBatchPostListener() {
            @Override
            public void onSuccess() {
                // The listener receives the caller's own list object.
                pListener.onSuccess(pPlaysToRecord);
            }

            @Override
            public void onFailure(HttpResponseError pResponseError) {
                handleFailure(pResponseError, pErrorListener);
            }

            @Override
            public void onConnectionError() {
                pErrorListener.onConnectionError();
            }

            @Override
            public void onTokenError() {
                pErrorListener.onTokenError();
            }
        });
    }

    private void handleFailure(HttpResponseError pResponseError, UASErrorListener pErrorListener) {
        // For example, a 401 or 403 becomes onAuthError with a UASAuthError holding that code,
        // while a 404 or 500 becomes onError with a UASError holding the code.
        switch (pResponseError.getHttpCode()) {
            case HttpURLConnection.HTTP_UNAUTHORIZED:
            case HttpURLConnection.HTTP_FORBIDDEN:
                pErrorListener.onAuthError(new UASAuthError(pResponseError.getHttpCode()));
                break;
            default:
                pErrorListener.onError(new UASError(pResponseError.getHttpCode()));
                break;
        }
    }
}
