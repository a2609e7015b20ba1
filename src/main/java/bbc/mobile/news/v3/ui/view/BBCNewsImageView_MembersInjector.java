/*
 * Sets five dependencies on a BBCNewsImageView. Each constructor argument is a Provider, and
 * injectMembers asks each one for a value and hands it to a static inject method that writes one
 * field of the instance. The static methods can also be called on their own to set a single field.
 * Instances are built through create or the constructor, which take the providers in the same
 * order.
 */
package bbc.mobile.news.v3.ui.view;

import bbc.mobile.news.v3.common.images.AssetImageIdTransformer;
import bbc.mobile.news.v3.common.images.ImageResolver;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.EndpointProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.common.CommonNetworkUtil;

@QualifierMetadata
@DaggerGenerated
public final class BBCNewsImageView_MembersInjector implements MembersInjector<BBCNewsImageView> {
    /**
     * The providers are stored rather than their values, and get() runs on every injectMembers
     * call, so each injection receives whatever the provider returns at that moment.
     */
    private final Provider<AssetImageIdTransformer> assetImageIdTransformerProvider;
    private final Provider<EndpointProvider> endpointProvider;
    private final Provider<ImageManager> imageManagerProvider;
    private final Provider<ImageResolver> imageResolverProvider;
    private final Provider<CommonNetworkUtil> networkUtilProvider;

    public BBCNewsImageView_MembersInjector(Provider<CommonNetworkUtil> networkUtilProvider, Provider<EndpointProvider> endpointProvider, Provider<ImageManager> imageManagerProvider, Provider<AssetImageIdTransformer> assetImageIdTransformerProvider, Provider<ImageResolver> imageResolverProvider) {
        this.networkUtilProvider = networkUtilProvider;
        this.endpointProvider = endpointProvider;
        this.imageManagerProvider = imageManagerProvider;
        this.assetImageIdTransformerProvider = assetImageIdTransformerProvider;
        this.imageResolverProvider = imageResolverProvider;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(BBCNewsImageView instance) {
        injectMNetworkUtil(instance, this.networkUtilProvider.get());
        injectMEndpointProvider(instance, this.endpointProvider.get());
        injectMImageManager(instance, this.imageManagerProvider.get());
        injectMAssetImageIdTransformer(instance, this.assetImageIdTransformerProvider.get());
        injectMImageResolver(instance, this.imageResolverProvider.get());
    }

    /**
     * Takes the same argument order as the constructor, which differs from the field declaration
     * order; all five provider types are distinct, so the compiler rejects a swapped pair.
     */
    public static MembersInjector<BBCNewsImageView> create(Provider<CommonNetworkUtil> networkUtilProvider, Provider<EndpointProvider> endpointProvider, Provider<ImageManager> imageManagerProvider, Provider<AssetImageIdTransformer> assetImageIdTransformerProvider, Provider<ImageResolver> imageResolverProvider) {
        return new BBCNewsImageView_MembersInjector(networkUtilProvider, endpointProvider, imageManagerProvider, assetImageIdTransformerProvider, imageResolverProvider);
    }

    @InjectedFieldSignature("bbc.mobile.news.v3.ui.view.BBCNewsImageView.mAssetImageIdTransformer")
    public static void injectMAssetImageIdTransformer(BBCNewsImageView instance, AssetImageIdTransformer assetImageIdTransformer) {
        instance.assetImageIdTransformer = assetImageIdTransformer;
    }

    @InjectedFieldSignature("bbc.mobile.news.v3.ui.view.BBCNewsImageView.mEndpointProvider")
    public static void injectMEndpointProvider(BBCNewsImageView instance, EndpointProvider endpointProvider) {
        instance.endpointProvider = endpointProvider;
    }

    @InjectedFieldSignature("bbc.mobile.news.v3.ui.view.BBCNewsImageView.mImageManager")
    public static void injectMImageManager(BBCNewsImageView instance, ImageManager imageManager) {
        instance.imageManager = imageManager;
    }

    @InjectedFieldSignature("bbc.mobile.news.v3.ui.view.BBCNewsImageView.mImageResolver")
    public static void injectMImageResolver(BBCNewsImageView instance, ImageResolver imageResolver) {
        instance.imageResolver = imageResolver;
    }

    @InjectedFieldSignature("bbc.mobile.news.v3.ui.view.BBCNewsImageView.mNetworkUtil")
    public static void injectMNetworkUtil(BBCNewsImageView instance, CommonNetworkUtil commonNetworkUtil) {
        instance.commonNetworkUtil = commonNetworkUtil;
    }
}
