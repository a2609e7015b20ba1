/*
 * Fills CompleteFragment's image manager field. The constructor or create keeps a provider. On
 * each call, injectMembers takes a value from that provider and assigns it through
 * injectMImageManager. The field is package-visible, so this static helper in the same package can
 * write it directly.
 */
package bbc.mobile.news.v3.ui.newstream.items.complete;

import bbc.mobile.news.v3.common.net.ImageManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CompleteFragment_MembersInjector implements MembersInjector<CompleteFragment> {
    private final Provider<ImageManager> imageManagerProvider;

    public CompleteFragment_MembersInjector(Provider<ImageManager> mImageManagerProvider) {
        this.imageManagerProvider = mImageManagerProvider;
    }

    public static MembersInjector<CompleteFragment> create(Provider<ImageManager> mImageManagerProvider) {
        return new CompleteFragment_MembersInjector(mImageManagerProvider);
    }

    @Override
    public void injectMembers(CompleteFragment instance) {
        // get is called on every injection, so whether fragments share one manager depends on how
        // the provider is scoped.
        injectMImageManager(instance, imageManagerProvider.get());
    }

    @InjectedFieldSignature("bbc.mobile.news.v3.ui.newstream.items.complete.CompleteFragment.mImageManager")
    public static void injectMImageManager(CompleteFragment instance, ImageManager mImageManager) {
        instance.mImageManager = mImageManager;
    }
}
