/*
 * Fills a PictureGalleryFullScreenActivity's injected fields from two providers. injectMembers
 * first sets the BaseActivity policy-change notifier through BaseActivity_MembersInjector, then
 * the transformer field through injectTransformer. Each provider's get is called on every
 * injection, so whether instances are shared depends on the provider's scope.
 */
package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureGalleryFullScreenActivity_MembersInjector
        implements MembersInjector<PictureGalleryFullScreenActivity> {
    private final Provider<PolicyChangeNotifier> policyChangeNotifierProvider;

    private final Provider<ImageIdTransformer> transformerProvider;

    public PictureGalleryFullScreenActivity_MembersInjector(Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider,
            Provider<ImageIdTransformer> transformerProvider) {
        this.policyChangeNotifierProvider = mPolicyChangeNotifierProvider;
        this.transformerProvider = transformerProvider;
    }

    @Override
    public void injectMembers(PictureGalleryFullScreenActivity instance) {
        BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, policyChangeNotifierProvider.get());
        injectTransformer(instance, transformerProvider.get());
    }

    public static void injectTransformer(PictureGalleryFullScreenActivity instance, ImageIdTransformer mTransformer) {
        // Assigns the field directly, so transformer cannot be private.
        instance.transformer = mTransformer;
    }
}
