/*
 * Dagger module that wires the image-id pipeline. Static @Provides methods build each transformer,
 * and ImageIdTransformer combines all three. ImageResolver pairs the asset transformer with that
 * combined transformer. Including PolicyProviderModule brings in the bindings from that module.
 */
package bbc.mobile.news.v3.common.images;

import android.content.Context;

import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.ImageConfigurationProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyProviderModule;

import dagger.Module;
import dagger.Provides;

import uk.co.quarator.rubik.common.CommonNetworkUtil;

@Module(includes = PolicyProviderModule.class)
public abstract class ImageTransformerModule {

    @Provides
    static ImageIdTransformer createImageIdTransformer(MoiraImageChefIdTransformer moiraIdTransformer, ImagesImageChefIdTransformer imagesIdTransformer, AssetImageIdTransformer assetImageIdTransformer) {
        return new ImageIdTransformer(moiraIdTransformer, imagesIdTransformer, assetImageIdTransformer);
    }

    @Provides
    static MoiraImageChefIdTransformer createMoiraIdTransformer(EndpointProvider endpointProvider, ImageConfigurationProvider imageConfigurationProvider) {
        return new MoiraImageChefIdTransformer(endpointProvider, imageConfigurationProvider);
    }

    @Provides
    static ImagesImageChefIdTransformer createImagesIdTransformer() {
        return new ImagesImageChefIdTransformer();
    }

    @Provides
    static AssetImageIdTransformer createAssetImageIdTransformer(Context context) {
        return new AssetImageIdTransformer(context);
    }


    @Provides
    static ImageResolver createImageResolver(Context context, AssetImageIdTransformer assetImageIdTransformer, ImageIdTransformer imageIdTransformer) {
        return new ImageChefResolver(assetImageIdTransformer, imageIdTransformer, new CommonNetworkUtil(context));
    }
}
