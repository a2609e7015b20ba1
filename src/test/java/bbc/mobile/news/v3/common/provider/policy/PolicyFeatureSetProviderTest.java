package bbc.mobile.news.v3.common.provider.policy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.util.GsonUtils;
import bbc.mobile.news.v3.model.app.PolicyModel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Features read from the policies as they arrive. */
@RunWith(RobolectricTestRunner.class)
public class PolicyFeatureSetProviderTest {

    private static PolicyModel policy(String json) {
        return GsonUtils.getGsonBuilder().create().fromJson(json, PolicyModel.class);
    }

    /** A policy without a feature set, after one with a set, leaves the earlier set's features readable. */
    @Test
    public void aPolicyWithoutAFeatureSetKeepsTheEarlierSet() {
        final PublishSubject<PolicyModel> policies = PublishSubject.create();
        PolicyFeatureSetProvider provider = new PolicyFeatureSetProvider(new PolicyFetcher(null, null, null, null) {
            @Override
            public Observable<PolicyModel> fetch() {
                return Observable.never();
            }

            @Override
            public Observable<PolicyModel> listen() {
                return policies;
            }
        });
        policies.onNext(policy("{\"featureSet\":{\"search\":{\"enabled\":true}}}"));
        policies.onNext(policy("{\"featureSet\":null}"));
        assertTrue(provider.getFeatureBlocking("search").isEnabled());
    }

    /** A policy whose feature set is null reads as one without features: each key gives the default feature. */
    @Test
    public void aPolicyWithoutAFeatureSetGivesTheDefaultFeature() {
        PolicyFeatureSetProvider provider = new PolicyFeatureSetProvider(new PolicyFetcher(null, null, null, null) {
            @Override
            public Observable<PolicyModel> fetch() {
                return Observable.just(policy("{\"featureSet\":null}"));
            }

            @Override
            public Observable<PolicyModel> listen() {
                return Observable.never();
            }
        });
        assertFalse(provider.isFeatureAvailable("search").blockingFirst());
    }
}
