/*
 * Caches the image recipe array from the latest fetched policy: onUpdate stores it, and
 * getImageChefRecipes calls blockUntilPopulated() before returning it.
 */
package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.fetchers.LazyModelFetcherObserver;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.provider.ImageConfigurationProvider;
import bbc.mobile.news.v3.model.app.PolicyModel;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PolicyImageConfigurationProvider extends LazyModelFetcherObserver<PolicyModel> implements ImageConfigurationProvider {

    /**
     * Null until onUpdate first runs; the array from the model is stored here without a copy.
     */
    private Integer[] imageChefRecipes;

    public Integer[] getImageChefRecipes() {
        blockUntilPopulated();
        return imageChefRecipes;
    }

    @Override
    protected void onUpdate(PolicyModel result) {
        imageChefRecipes = result.getImageChefRecipes();
    }

    @Inject
    public PolicyImageConfigurationProvider(ModelFetcher<PolicyModel> modelFetcher) {
        super(modelFetcher);
    }
}
