/*
 * Tests how ItemFetcher picks a source for an item id. Both sources are recording repositories
 * that append "source key" to keys and emit their own name. The endpoints come from a
 * PolicyEndpointProvider fed a fixed policy whose content endpoint has the given href. Ids under
 * the android_asset file URL go to the asset repository with that prefix removed. Other ids go to
 * the network repository with a URL built from the content href.
 */
package bbc.mobile.news.v3.common.fetchers;

import static org.junit.Assert.assertEquals;

import bbc.mobile.news.v3.common.endpoints.ProductionEndpointsConfiguration;
import bbc.mobile.news.v3.common.provider.policy.PolicyEndpointProvider;
import bbc.mobile.news.v3.common.util.GsonUtils;
import bbc.mobile.news.v3.model.app.EndPointParams.EndPoint;
import bbc.mobile.news.v3.model.app.PolicyModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

/** Where an item is read from: bundled assets by their prefix, else the content endpoint's URL. */
@RunWith(RobolectricTestRunner.class)
public class ItemFetcherTest {

    private final List<String> keys = new ArrayList<>();

    /**
     * Generic over the options type so that one helper serves both the FetchOptions network
     * repository and the NoOptions asset one.
     */
    private <O extends Repository.Options> Repository<String, O, String> recording(final String source) {
        return new Repository<String, O, String>() {
            @Override
            public Observable<String> fetch(String key, O options) {
                keys.add(source + " " + key);
                return Observable.just(source);
            }

            @Override
            public Observable<String> listen() {
                // never() emits nothing, so the only values seen are those fetch returns.
                return Observable.never();
            }
        };
    }

    private ItemFetcher<String> fetcher(String contentHref) {
        // Parsed with the app's own Gson setup; only the content endpoint is set, flagged green
        // with a ttl of 60.
        final PolicyModel policy = GsonUtils.getGsonBuilder().create().fromJson(
                "{\"endpoints\":{\"content\":{\"flag\":\"green\",\"ttl\":60,\"href\":\"" + contentHref + "\"}}}", PolicyModel.class);
        PolicyEndpointProvider endpoints = new PolicyEndpointProvider(new ProductionEndpointsConfiguration(), new ModelFetcher<PolicyModel>() {
            @Override
            public Observable<PolicyModel> fetch() {
                return Observable.just(policy);
            }

            @Override
            public Observable<PolicyModel> listen() {
                return Observable.never();
            }
        });
        Repository<String, FetchOptions, String> network = recording("network");
        Repository<String, NoOptions, String> asset = recording("asset");
        return new ItemFetcher<>(endpoints, EndPoint.CONTENT, network, asset);
    }

    @Test
    public void assetIdsAreReadFromTheBundledAssets() {
        assertEquals("asset", fetcher("https://content.example/").fetch("file:///android_asset/items/a.json", null).blockingFirst());
        assertEquals("asset items/a.json", keys.get(0));
    }

    @Test
    public void otherIdsFillTheContentEndpointOrFollowIt() {
        fetcher("https://content.example/{cps_id}/full").fetch("news/1", null).blockingFirst();
        fetcher("https://content.example/").fetch("news/2", null).blockingFirst();

        assertEquals("network https://content.example/news/1/full", keys.get(0));
        assertEquals("network https://content.example/news/2", keys.get(1));
    }
}
