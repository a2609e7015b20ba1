/*
 * Supplies an InterstitialAdvertManagerInterface to Dagger by calling the static
 * AdvertModule.provideInterstitialAdvertManager on every get. The factory holds no state, so
 * create always returns the one shared INSTANCE, and proxyProvideInterstitialAdvertManager makes
 * the same null-checked call without a factory object.
 */
package bbc.mobile.news.v3.ads.common;

import bbc.mobile.news.v3.common.managers.InterstitialAdvertManagerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertModule_ProvideInterstitialAdvertManagerFactory
        implements Factory<InterstitialAdvertManagerInterface> {
    private static final AdvertModule_ProvideInterstitialAdvertManagerFactory INSTANCE = new AdvertModule_ProvideInterstitialAdvertManagerFactory();

    @Override
    public InterstitialAdvertManagerInterface get() {
        // Throws with this message if the module method returns null, since the binding is not
        // marked as nullable.
        return Preconditions.checkNotNull(
                AdvertModule.provideInterstitialAdvertManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AdvertModule_ProvideInterstitialAdvertManagerFactory create() {
        return INSTANCE;
    }

    public static InterstitialAdvertManagerInterface proxyProvideInterstitialAdvertManager() {
        return Preconditions.checkNotNull(
                AdvertModule.provideInterstitialAdvertManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
