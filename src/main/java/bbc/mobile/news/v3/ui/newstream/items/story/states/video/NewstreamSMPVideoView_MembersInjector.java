/*
 * Fills NewstreamSMPVideoView's two @Inject fields from Dagger providers. The constructor or
 * create stores one provider per field. injectMembers calls get on each provider and hands the
 * result to the matching static inject method, which writes it straight into the view's
 * package-visible field.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states.video;

import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.provider.EndpointProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class NewstreamSMPVideoView_MembersInjector implements MembersInjector<NewstreamSMPVideoView> {
  private final Provider<EndpointProvider> mEndpointProviderProvider;

  private final Provider<ImageIdTransformer> mImageIdTransformerProvider;

  public NewstreamSMPVideoView_MembersInjector(
      Provider<EndpointProvider> mEndpointProviderProvider,
      Provider<ImageIdTransformer> mImageIdTransformerProvider) {
    this.mEndpointProviderProvider = mEndpointProviderProvider;
    this.mImageIdTransformerProvider = mImageIdTransformerProvider;
  }

  /**
   * Does the same as the constructor, but returns the injector typed as its MembersInjector
   * interface.
   */
  public static MembersInjector<NewstreamSMPVideoView> create(
      Provider<EndpointProvider> mEndpointProviderProvider,
      Provider<ImageIdTransformer> mImageIdTransformerProvider) {
    return new NewstreamSMPVideoView_MembersInjector(mEndpointProviderProvider, mImageIdTransformerProvider);
  }

  @Override
  public void injectMembers(NewstreamSMPVideoView instance) {
    // The endpoint provider is set before the image id transformer.
    injectMEndpointProvider(instance, mEndpointProviderProvider.get());
    injectMImageIdTransformer(instance, mImageIdTransformerProvider.get());
  }

  /**
   * Static, so one field can be set without going through injectMembers.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.newstream.items.story.states.video.NewstreamSMPVideoView.mEndpointProvider")
  public static void injectMEndpointProvider(NewstreamSMPVideoView instance,
      EndpointProvider mEndpointProvider) {
    instance.endpointProvider = mEndpointProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.newstream.items.story.states.video.NewstreamSMPVideoView.mImageIdTransformer")
  public static void injectMImageIdTransformer(NewstreamSMPVideoView instance,
      ImageIdTransformer mImageIdTransformer) {
    instance.imageIdTransformer = mImageIdTransformer;
  }
}
