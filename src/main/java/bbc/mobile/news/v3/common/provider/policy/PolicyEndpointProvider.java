/*
 * Answers questions about named endpoints from a fetched policy model: whether they are usable,
 * their URL and their TTL. The Observable methods each call policyFetcher.fetch() and evaluate
 * every emitted PolicyModel. getUrl and getTtlMillis instead call blockUntilPopulated() and then
 * read the model field that onUpdate assigns. Every lookup goes through
 * endpointsConfiguration.getEndpoint, and getFlagpole ranks the policy-wide kill switch and
 * per-endpoint flags into one Flagpole state.
 */
package bbc.mobile.news.v3.common.provider.policy;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.fetchers.LazyModelFetcherObserver;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.EndpointUnavailableException;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.PolicyModel;

import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier.Flagpole;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PolicyEndpointProvider extends LazyModelFetcherObserver<PolicyModel> implements EndpointProvider {

    private final ModelFetcher<PolicyModel> policyFetcher;
    private final BaseEndpointsConfiguration endpointsConfiguration;
    /**
     * Last policy passed to onUpdate. It is null until the first update, so the synchronous
     * getters call blockUntilPopulated() before reading it.
     */
    private PolicyModel model;

    @Inject
    public PolicyEndpointProvider(BaseEndpointsConfiguration baseEndpointsConfiguration, ModelFetcher<PolicyModel> policyFetcher) {
        super(policyFetcher);
        this.endpointsConfiguration = baseEndpointsConfiguration;
        this.policyFetcher = policyFetcher;
    }

    /**
     * Emits false if the kill switch is flipped, or if any requested endpoint is missing or its
     * flagpole is not green. With an empty array it emits just the inverse of the kill switch.
     * Through switchMap, each policy emitted by fetch() yields a fresh answer. Example: endpoints
     * {A, B}, where A is present and green and B is absent, gives false.
     */
    public Observable<Boolean> areAllEndpointsAvailable(final EndPointParams.EndPoint[] endPoints) {
        return policyFetcher.fetch().switchMap(new Function<PolicyModel, ObservableSource<? extends Boolean>>() {
            @Override
            public ObservableSource<? extends Boolean> apply(PolicyModel policyModel) throws Exception {
                boolean allAvailable = !policyModel.isKillSwitchFlipped();
                for (EndPointParams.EndPoint endPoint : endPoints) {
                    if (isMissing(policyModel.getEndpoints(), endPoint)) {
                        // A missing endpoint settles the result, so the loop stops. A marked-down
                        // one also sets false, but the loop goes on with the same outcome.
                        allAvailable = false;
                        break;
                    }
                    if (isMarkedDown(policyModel.getEndpoints(), endPoint)) {
                        allAvailable = false;
                    }
                }

                return Observable.just(allAvailable);
            }
        });
    }

    public Observable<Flagpole> getEndpointStatus(final EndPointParams.EndPoint endPoint) {
        return policyFetcher.fetch().map(new Function<PolicyModel, Flagpole>() {
            @Override
            public Flagpole apply(PolicyModel policyModel) throws Exception {
                return getFlagpole(policyModel, endPoint);
            }
        });
    }

    /**
     * Returns 0 when the endpoint has no entry in the current model. The primitive long from
     * getEndpointTtl is boxed, so this never returns null.
     */
    public Long getTtlMillis(EndPointParams.EndPoint path) {
        blockUntilPopulated();
        return getEndpointTtl(model.getEndpoints(), path);
    }

    /**
     * True only for STATE_AVAILABLE; missing, kill-switched and marked-down endpoints all give
     * false.
     */
    public Observable<Boolean> isEndpointAvailable(final EndPointParams.EndPoint path) {
        return policyFetcher.fetch().map(new Function<PolicyModel, Boolean>() {
            @Override
            public Boolean apply(PolicyModel policyModel) throws Exception {
                return getFlagpole(policyModel, path) == Flagpole.STATE_AVAILABLE;
            }
        });
    }

    /**
     * May return null when the endpoint is absent from the current model or its entry has no href.
     */
    public String getUrl(EndPointParams.EndPoint path) {
        blockUntilPopulated();
        return getEndpointHref(model.getEndpoints(), path);
    }

    public Observable<String> getUrlIfAvailable(final EndPointParams.EndPoint path) {
        return policyFetcher.fetch().map(new Function<PolicyModel, String>() {
            @Override
            public String apply(PolicyModel policyModel) throws Exception {
                Flagpole flagpole = getFlagpole(policyModel, path);
                String href = getEndpointHref(policyModel.getEndpoints(), path);
                // An endpoint that passes every flag check but has no href cannot be used. It is
                // therefore reported as undefined rather than returning a null URL.
                if (flagpole == Flagpole.STATE_AVAILABLE && href == null) {
                    flagpole = Flagpole.STATE_UNDEFINED;
                }

                if (flagpole != Flagpole.STATE_AVAILABLE) {
                    // Exceptions.propagate rethrows the exception as unchecked, wrapping it if
                    // needed. The stream then ends with an error carrying the state, for example
                    // STATE_MARKED_DOWN.
                    throw Exceptions.propagate(new EndpointUnavailableException(flagpole));
                }
                return href;
            }
        });
    }

    @Override
    protected void onUpdate(PolicyModel result) {
        model = result;
    }

    private long getEndpointTtl(Map<String, EndPointParams> endpoints, EndPointParams.EndPoint path) {
        EndPointParams config = endpointsConfiguration.getEndpoint(endpoints, path);

        if (config != null) {
            return config.getTtlMillis();
        } else {
            return 0;
        }
    }

    @Nullable
    private String getEndpointHref(Map<String, EndPointParams> endpoints, EndPointParams.EndPoint path) {
        EndPointParams config = endpointsConfiguration.getEndpoint(endpoints, path);

        String id = null;
        if (config != null) {
            id = config.getHref();
        }

        return id;
    }

    /**
     * Order matters here. A missing endpoint is STATE_UNDEFINED even when the kill switch is
     * flipped, and the kill switch (STATE_CANNOT_INTERACT) outranks a red flagpole. Example: an
     * endpoint that is present, with the kill switch off and a flagpole that is not green, gives
     * STATE_MARKED_DOWN.
     */
    private Flagpole getFlagpole(PolicyModel policyModel, EndPointParams.EndPoint endPoint) {
        Flagpole flagpoleStatus;

        if (isMissing(policyModel.getEndpoints(), endPoint)) {
            flagpoleStatus = Flagpole.STATE_UNDEFINED;
        } else if (policyModel.isKillSwitchFlipped()) {
            flagpoleStatus = Flagpole.STATE_CANNOT_INTERACT;
        } else if (isMarkedDown(policyModel.getEndpoints(), endPoint)) {
            flagpoleStatus = Flagpole.STATE_MARKED_DOWN;
        } else {
            flagpoleStatus = Flagpole.STATE_AVAILABLE;
        }

        return flagpoleStatus;
    }

    private boolean isMissing(Map<String, EndPointParams> endpoints, EndPointParams.EndPoint endPoint) {
        return endpointsConfiguration.getEndpoint(endpoints, endPoint) == null;
    }

    /**
     * False for a missing endpoint, so callers check isMissing separately to tell the two cases
     * apart.
     */
    private boolean isMarkedDown(Map<String, EndPointParams> endpoints, EndPointParams.EndPoint endPoint) {
        boolean markedDown = false;

        EndPointParams endpointParams = endpointsConfiguration.getEndpoint(endpoints, endPoint);
        if (endpointParams != null) {
            markedDown = !endpointParams.isFlagpoleGreen();
        }

        return markedDown;
    }
}
