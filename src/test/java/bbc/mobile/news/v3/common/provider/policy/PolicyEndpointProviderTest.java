/*
 * Builds a PolicyEndpointProvider over one policy parsed from inline JSON, then checks the
 * endpoint status, URL and TTL it reports. The provider helper passes that policy through a
 * fetcher that emits it once on fetch and never on listen, so each provider sees only that one
 * policy. Content is flagged GREEN with a 60-second TTL, layout is flagged red with TTL 0, and
 * every other endpoint is absent. The tests compare a present endpoint, a marked-down one and an
 * unconfigured one, with the kill switch off and then on.
 */
package bbc.mobile.news.v3.common.provider.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import bbc.mobile.news.v3.common.endpoints.ProductionEndpointsConfiguration;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.provider.EndpointUnavailableException;
import bbc.mobile.news.v3.common.util.GsonUtils;
import bbc.mobile.news.v3.model.app.EndPointParams.EndPoint;
import bbc.mobile.news.v3.model.app.PolicyModel;

import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier.Flagpole;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Endpoint states, URLs and TTLs read from a policy as the policy file spells it. */
@RunWith(RobolectricTestRunner.class)
public class PolicyEndpointProviderTest {

    private static PolicyEndpointProvider provider(boolean killSwitch) {
        // The kill switch is spliced in unquoted, so it parses as a JSON boolean. The two flags
        // are written in different cases, GREEN and red, and the assertions below read both as
        // flags.
        String json = "{\"killSwitch\":" + killSwitch + ",\"endpoints\":{"
                + "\"content\":{\"flag\":\"GREEN\",\"ttl\":60,\"href\":\"https://content.example/{cps_id}\"},"
                + "\"layout\":{\"flag\":\"red\",\"ttl\":0,\"href\":\"https://layout.example/\"}}}";
        final PolicyModel policy = GsonUtils.getGsonBuilder().create().fromJson(json, PolicyModel.class);
        return new PolicyEndpointProvider(new ProductionEndpointsConfiguration(), new ModelFetcher<PolicyModel>() {
            @Override
            public Observable<PolicyModel> fetch() {
                return Observable.just(policy);
            }

            @Override
            public Observable<PolicyModel> listen() {
                return Observable.never();
            }
        });
    }

    @Test
    public void statusFollowsPresenceKillSwitchAndFlagpole() {
        PolicyEndpointProvider provider = provider(false);
        assertEquals(Flagpole.STATE_AVAILABLE, provider.getEndpointStatus(EndPoint.CONTENT).blockingFirst());
        assertEquals(Flagpole.STATE_MARKED_DOWN, provider.getEndpointStatus(EndPoint.LAYOUT).blockingFirst());
        assertEquals(Flagpole.STATE_UNDEFINED, provider.getEndpointStatus(EndPoint.SEARCH_TOPICS).blockingFirst());
        assertEquals(false, provider.areAllEndpointsAvailable(new EndPoint[]{EndPoint.CONTENT, EndPoint.LAYOUT}).blockingFirst());

        PolicyEndpointProvider killed = provider(true);
        // With the kill switch on, a configured endpoint reads as CANNOT_INTERACT whatever its
        // flag, while an endpoint missing from the policy stays UNDEFINED.
        assertEquals(Flagpole.STATE_CANNOT_INTERACT, killed.getEndpointStatus(EndPoint.LAYOUT).blockingFirst());
        assertEquals(Flagpole.STATE_UNDEFINED, killed.getEndpointStatus(EndPoint.SEARCH_TOPICS).blockingFirst());
    }

    @Test
    public void urlAndTtlOfAConfiguredEndpoint() {
        PolicyEndpointProvider provider = provider(false);
        assertEquals("https://content.example/{cps_id}", provider.getUrl(EndPoint.CONTENT));
        // The policy's TTL of 60 seconds comes back as 60 × 1000 = 60000 milliseconds. An endpoint
        // absent from the policy gives a TTL of 0, not null, yet its URL is null.
        assertEquals(Long.valueOf(60000), provider.getTtlMillis(EndPoint.CONTENT));
        assertEquals(Long.valueOf(0), provider.getTtlMillis(EndPoint.POLICY));
        assertNull(provider.getUrl(EndPoint.POLICY));
    }

    @Test
    public void urlIfAvailableFailsWithTheStateOfAnUnavailableEndpoint() {
        PolicyEndpointProvider provider = provider(false);
        assertEquals("https://content.example/{cps_id}", provider.getUrlIfAvailable(EndPoint.CONTENT).blockingFirst());
        // The failure reaches the subscriber wrapped, so the check is on the error's cause and not
        // on the error itself.
        provider.getUrlIfAvailable(EndPoint.LAYOUT).test().assertError(e -> e.getCause() instanceof EndpointUnavailableException);
    }
}
