package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.fetchers.LazyModelFetcherObserver;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.model.app.PolicyModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PolicyFeatureSetProvider extends LazyModelFetcherObserver<PolicyModel> implements FeatureSetProvider {
    /**
     * One shared instance is returned for every key the feature set lacks.
     */
    private static final PolicyModel.Feature defaultFeature = new PolicyModel.Feature();
    private final BehaviorSubject<Map<String, PolicyModel.Feature>> featureSubject = BehaviorSubject.create();
    private final PolicyFetcher policyFetcher;
    private Map<String, PolicyModel.Feature> featureSet;

    @Inject
    PolicyFeatureSetProvider(PolicyFetcher policyFetcher) {
        super(policyFetcher);
        this.policyFetcher = policyFetcher;
    }

    /**
     * Emits a Feature for every policy. Keys absent from the set map to the shared default rather
     * than null.
     */
    public Observable<PolicyModel.Feature> getFeature(final String key) {
        return policyFetcher.fetch()
                .switchMap(PolicyFeatureSetProvider::featureSetSource)
                .map(featureSet -> getFeatureOrDefault(key, featureSet));
    }

    @Override
    public Observable<Boolean> isFeatureAvailable(String key) {
        return getFeature(key).map(PolicyModel.Feature::isEnabled);
    }

    @Override
    public PolicyModel.Feature getFeatureBlocking(String key) {
        blockUntilPopulated();

        // onUpdate pushes only non-null sets, so this waits for the first policy that carries one
        // (or takes the latest such set when a later policy had none).
        Map<String, PolicyModel.Feature> featureSet = this.featureSet;
        if (featureSet == null) {
            featureSet = featureSubject.blockingFirst();
        }

        // Returns null for an unknown key, unlike getFeature, which substitutes the default.
        return featureSet.get(key);
    }

    @Override
    protected void onUpdate(PolicyModel result) {
        // The field is overwritten even with null, but the subject only ever receives non-null
        // sets. A fetch that ends while the base constructor runs comes before the subject exists:
        // the field alone keeps that set.
        this.featureSet = result.getFeatureSet();

        if (featureSet != null && featureSubject != null) {
            featureSubject.onNext(featureSet);
        }
    }

    private static ObservableSource<Map<String, PolicyModel.Feature>> featureSetSource(PolicyModel model) throws Exception {
        // A null set reads as an empty one, as for a policy that names none: every key gets the default.
        Map<String, PolicyModel.Feature> featureSet = model.getFeatureSet();
        return Observable.just(featureSet != null ? featureSet : Collections.<String, PolicyModel.Feature>emptyMap());
    }

    private static PolicyModel.Feature getFeatureOrDefault(String key, Map featureSet) throws Exception {
        PolicyModel.Feature feature = (PolicyModel.Feature) featureSet.get(key);
        return feature == null ? defaultFeature : feature;
    }
}
