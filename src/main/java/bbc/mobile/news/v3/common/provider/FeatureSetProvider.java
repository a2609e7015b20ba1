package bbc.mobile.news.v3.common.provider;

import bbc.mobile.news.v3.model.app.PolicyModel;

import io.reactivex.Observable;

/**
 * The policy's feature set: each feature by key, and whether it is switched on.
 */
public interface FeatureSetProvider {

    Observable<PolicyModel.Feature> getFeature(String key);

    Observable<Boolean> isFeatureAvailable(String key);

    PolicyModel.Feature getFeatureBlocking(String key);
}
