/*
 * Loads the app's policy model, starting from a bundled policy asset and optionally refreshing it
 * from the network. fetch() reads a built-in flag; when it is true, only the asset policy is
 * emitted. Otherwise the asset policy supplies the POLICY endpoint and its TTL, and the network
 * copy is fetched with the asset policy as the fallback on error. Every policy emitted by fetch()
 * is also pushed to a relay that listen() exposes.
 */
package bbc.mobile.news.v3.common.fetchers;

import androidx.annotation.NonNull;

import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.endpoints.EndPointUtils;
import bbc.mobile.news.v3.common.endpoints.UrlBuilder;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.PolicyModel;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.RepositoryHelper;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

public class PolicyFetcher implements ModelFetcher<PolicyModel> {

    private static final String TAG = "PolicyFetcher";
    /**
     * PublishRelay holds no past values and only receives items through doOnNext. listen()
     * subscribers therefore see only policies emitted after they subscribe, and fetch errors never
     * reach them.
     */
    private final PublishRelay<PolicyModel> policyRelay = PublishRelay.create();
    private final static EndPointParams.EndPoint POLICY_ENDPOINT = EndPointParams.EndPoint.POLICY;
    private final Repository<String, NoOptions, PolicyModel> assetRepository;
    private final Repository<String, FetchOptions, PolicyModel> networkRepository;
    private final BaseEndpointsConfiguration endpointsConfiguration;
    private final Observable<Boolean> policyBuiltIn;
    private final FetchOptions defaultOptions;

    public PolicyFetcher(final Repository<String, NoOptions, PolicyModel> assetRepository,
                         final Repository<String, FetchOptions, PolicyModel> networkRepository,
                         final BaseEndpointsConfiguration endpointsConfiguration,
                         final Observable<Boolean> policyBuiltIn
    ) {
        this.assetRepository = assetRepository;
        this.networkRepository = networkRepository;
        this.endpointsConfiguration = endpointsConfiguration;
        this.policyBuiltIn = policyBuiltIn;
        // Fresh for 5 minutes and kept stale for 30 days; used only when there is no policy to
        // read a TTL from.
        this.defaultOptions = new FetchOptions.Builder()
                .setFreshLifetimeMs(5, TimeUnit.MINUTES)
                .setStaleLifetimeMs(30, TimeUnit.DAYS)
                .createFetchOptions();
    }

    private FetchOptions fetchOptionsFor(final @NonNull PolicyModel policy) {
        // The fresh lifetime comes from the POLICY endpoint's TTL in the policy itself. For
        // example, 3600000 ms keeps the network copy fresh for an hour.
        long policytTTL = endpointsConfiguration.getEndpoint(policy.getEndpoints(), POLICY_ENDPOINT).getTtlMillis();
        return new FetchOptions.Builder()
                .setFreshLifetimeMs(policytTTL, TimeUnit.MILLISECONDS)
                .setStaleLifetimeMs(30, TimeUnit.DAYS)
                .createFetchOptions();
    }

    @Override
    public Observable<PolicyModel> fetch() {
        // switchMap cancels the previous asset or network fetch when the flag emits again.
        return policyBuiltIn.switchMap(this::fetchPolicyOrAsset)
                .doOnNext(policyRelay);
    }

    private ObservableSource<PolicyModel> fetchPolicyOrAsset(final Boolean policyBuiltIn) throws Exception {
        if (policyBuiltIn) {
            return RepositoryHelper.fetchNoOptions(assetRepository, "policy/policy.json");
        } else {
            // The asset policy is needed first because its endpoint list holds the network URL and
            // TTL.
            return RepositoryHelper.fetchNoOptions(assetRepository, "policy/policy.json")
                    .switchMap(this::fetchPolicy);
        }
    }

    private ObservableSource<PolicyModel> fetchPolicy(final PolicyModel policy) throws Exception {
        try {
            final String policyUri = getPolicyUri(policy);
            FetchOptions options = policy != null ? fetchOptionsFor(policy) : defaultOptions;
            return networkRepository.fetch(policyUri, options)
                    .onErrorReturn(error -> fallbackToModel(policy, error));
        } catch (Exception e) {
            // An undefined POLICY endpoint or a URL building failure is logged, and the asset
            // policy is emitted below instead.
            BBCLog.w(TAG, "Error fetching policy.  Error was: " + e.getMessage());
        }
        return Observable.just(policy);
    }

    public String getPolicyUri(final PolicyModel policy) throws RuntimeException, UnsupportedEncodingException {
        EndPointParams pep = endpointsConfiguration.getEndpoint(policy.getEndpoints(), POLICY_ENDPOINT);

        if (pep == null) {
            throw new RuntimeException("Policy endpoint is undefined");
        }

        return UrlBuilder.with(pep).placeholder(EndPointUtils.BASE_PLACEHOLDER_PARAMS).build();
    }

    private static PolicyModel fallbackToModel(final PolicyModel policy, final Throwable error) throws Exception {
        BBCLog.w(TAG, "Error fetching policy from network.  Error was: " + error.getMessage());

        return policy;
    }

    @Override
    public Observable<PolicyModel> listen() {
        return policyRelay;
    }
}
