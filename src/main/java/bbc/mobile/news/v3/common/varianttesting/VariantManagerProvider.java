package bbc.mobile.news.v3.common.varianttesting;

/**
 * A screen that hands its variant testing manager to the views and helpers it creates.
 */
public interface VariantManagerProvider {

    VariantTestingManager getVariantTestingManager();
}
