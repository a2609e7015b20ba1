/*
 * Supplies an AdViewProviderFactory to Dagger by calling the static
 * AdvertModule.provideAdViewProviderFactory on every get. The factory holds no state, so create
 * always hands back the one shared INSTANCE, and proxyProvideAdViewProviderFactory makes the same
 * null-checked call without needing a factory object.
 */
package bbc.mobile.news.v3.ads.common;

import bbc.mobile.news.v3.common.ads.widget.AdViewProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertModule_ProvideAdViewProviderFactoryFactory implements Factory<AdViewProviderFactory> {
    private static final AdvertModule_ProvideAdViewProviderFactoryFactory INSTANCE = new AdvertModule_ProvideAdViewProviderFactoryFactory();

    @Override
    public AdViewProviderFactory get() {
        // Throws with this message if the module method returns null, because the binding is not
        // marked as nullable.
        return Preconditions.checkNotNull(
                AdvertModule.provideAdViewProviderFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AdvertModule_ProvideAdViewProviderFactoryFactory create() {
        return INSTANCE;
    }

    public static AdViewProviderFactory proxyProvideAdViewProviderFactory() {
        return Preconditions.checkNotNull(
                AdvertModule.provideAdViewProviderFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
