/*
 * Tests PolicyFetcher, which reads the policy from a bundled asset repository and, unless a
 * built-in flag says to stay with that, from a network repository as well. The network side
 * records the URIs it is asked for and returns a given Observable. When the flag is true, the
 * asset policy comes back with no network call. When it is false, the network policy comes back,
 * fetched from the configured policy URL. A network error falls back to the asset, and the
 * deserialiser rejects a policy that lacks its own endpoint.
 */
package bbc.mobile.news.v3.common.fetchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import bbc.mobile.news.v3.common.endpoints.ProductionEndpointsConfiguration;
import bbc.mobile.news.v3.common.util.GsonModule_ProvideGsonFactory;
import bbc.mobile.news.v3.model.app.EndPointParams.EndPoint;
import bbc.mobile.news.v3.model.app.PolicyModel;

import com.google.gson.JsonParseException;

import io.reactivex.Observable;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

/** The policy the app starts from: the bundled asset, replaced by the network copy when that loads. */
@RunWith(RobolectricTestRunner.class)
public class PolicyFetcherTest {

    /**
     * The app's own policy deserialiser, used both by the asset repository and to parse the remote
     * policy in the tests.
     */
    private final Repository.Deserialiser<PolicyModel> deserialiser =
            PolicyFetcherModule.policyDeserialiser(GsonModule_ProvideGsonFactory.provideGson());

    private final List<String> networkUris = new ArrayList<>();

    private PolicyFetcher fetcher(boolean builtIn, final Observable<PolicyModel> network) {
        Repository<String, FetchOptions, PolicyModel> networkRepository = new Repository<String, FetchOptions, PolicyModel>() {
            @Override
            public Observable<PolicyModel> fetch(String key, FetchOptions options) {
                networkUris.add(key);
                return network;
            }

            @Override
            public Observable<PolicyModel> listen() {
                return Observable.never();
            }
        };
        // The last argument, whether to use only the built-in policy, is passed as an Observable
        // of one value.
        return new PolicyFetcher(
                PolicyFetcherModule.assetPolicyRepository(RuntimeEnvironment.getApplication(), deserialiser),
                networkRepository, new ProductionEndpointsConfiguration(), Observable.just(builtIn));
    }

    @Test
    public void builtInPolicyComesFromTheAssetAlone() {
        // The network would never answer; the zero-call check below shows it was not even asked.
        PolicyModel policy = fetcher(true, Observable.<PolicyModel>never()).fetch().blockingFirst();

        assertEquals("green", policy.getEndpoint(EndPoint.CONTENT).getFlagpole());
        // getTtlMillis gives the content endpoint's time to live in milliseconds, 60000 here.
        assertEquals(60000, policy.getEndpoint(EndPoint.CONTENT).getTtlMillis());
        assertEquals(0, networkUris.size());
    }

    @Test
    public void networkPolicyIsFetchedFromThePolicyEndpointAndReplacesTheAsset() throws Exception {
        PolicyModel remote = deserialiser.extract(new StringReader(
                "{\"version\":2,\"endpoints\":{\"policy\":{\"flag\":\"green\",\"ttl\":60,\"href\":\"https://policy.example/{env}/p.json\"}}}"));

        // The first value emitted is the network copy itself.
        PolicyModel policy = fetcher(false, Observable.just(remote)).fetch().blockingFirst();

        assertSame(remote, policy);
        assertEquals(1, networkUris.size());
        // The first network URI comes from ProductionEndpointsConfiguration, not from any policy.
        assertEquals("http://localhost:8080/policy/policy.json", networkUris.get(0));
        // getPolicyUri reads the policy endpoint's href from a loaded policy and fills {env},
        // which becomes live here.
        assertEquals("https://policy.example/live/p.json", fetcher(true, Observable.<PolicyModel>never()).getPolicyUri(remote));
    }

    @Test
    public void networkFailureFallsBackToTheAssetPolicy() {
        // The network fails at once, yet the fetch still yields a policy, the asset one, whose
        // policy endpoint is green.
        PolicyModel policy = fetcher(false, Observable.<PolicyModel>error(new RuntimeException("offline"))).fetch().blockingFirst();

        assertEquals("green", policy.getEndpoint(EndPoint.POLICY).getFlagpole());
    }

    @Test(expected = JsonParseException.class)
    public void aPolicyWithoutItsOwnEndpointIsRejected() throws Exception {
        deserialiser.extract(new StringReader("{\"version\":2,\"endpoints\":{\"content\":{\"flag\":\"green\",\"ttl\":60,\"href\":\"x\"}}}"));
    }
}
