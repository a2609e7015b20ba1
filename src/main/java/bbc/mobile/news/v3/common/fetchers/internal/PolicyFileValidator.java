package bbc.mobile.news.v3.common.fetchers.internal;

import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.PolicyModel;

import uk.co.quarator.colca.Repository;

/**
 * A policy file is usable only when it names its own endpoint, from which the next policy is
 * fetched.
 */
public class PolicyFileValidator implements Repository.Deserialiser.Validator<PolicyModel> {

    @Override
    public boolean isValid(PolicyModel model) {
        return model != null
                && model.getEndpoints() != null
                && model.getEndpoints().get(EndPointParams.EndPoint.POLICY.getId()) != null;
    }
}
