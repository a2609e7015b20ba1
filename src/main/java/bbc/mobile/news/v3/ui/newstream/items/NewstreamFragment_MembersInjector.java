/*
 * Sets the five injected fields of NewstreamFragment from providers. Each provider is stored at
 * construction, and injectMembers calls get on each once per injection. It hands every value to a
 * static helper that assigns the matching package-visible field directly. The helpers can also be
 * called alone to set a single field.
 */
package bbc.mobile.news.v3.ui.newstream.items;

import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.indexinteractor.usecase.VideoPackageUseCase;

@QualifierMetadata
@DaggerGenerated
public final class NewstreamFragment_MembersInjector
    implements MembersInjector<NewstreamFragment> {
  /**
   * One provider per injected field. Each is read only inside injectMembers, so every injection
   * takes whatever the provider supplies at that moment.
   */
  private final Provider<NewstreamAdProvider> newstreamAdProvider;

  private final Provider<AdvertConfigurationProvider> advertConfigurationProvider;

  private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;

  private final Provider<AdvertStatusProvider> advertStatusProvider;

  private final Provider<VideoPackageUseCase> videoPackageUseCaseProvider;

  /**
   * The parameter order is ad provider, advert configuration, feature configuration, advert
   * status, then video package use case. create and injectMembers follow the same order.
   */
  public NewstreamFragment_MembersInjector(
      Provider<NewstreamAdProvider> mNewstreamAdProvider,
      Provider<AdvertConfigurationProvider> mAdvertConfigurationProvider,
      Provider<FeatureConfigurationProvider> mFeatureConfigurationProvider,
      Provider<AdvertStatusProvider> mAdStatusProvider,
      Provider<VideoPackageUseCase> mVideoPackageInteractorProvider) {
    this.newstreamAdProvider = mNewstreamAdProvider;
    this.advertConfigurationProvider = mAdvertConfigurationProvider;
    this.featureConfigurationProvider = mFeatureConfigurationProvider;
    this.advertStatusProvider = mAdStatusProvider;
    this.videoPackageUseCaseProvider = mVideoPackageInteractorProvider;
  }

  /**
   * Must finish before the fragment reads any of these fields; NewstreamFragment ensures this by
   * injecting at the start of onAttach.
   */
  @Override
  public void injectMembers(NewstreamFragment instance) {
    injectMNewstreamAdProvider(instance, newstreamAdProvider.get());
    injectMAdvertConfigurationProvider(instance, advertConfigurationProvider.get());
    injectMFeatureConfigurationProvider(instance, featureConfigurationProvider.get());
    injectMAdStatus(instance, advertStatusProvider.get());
    injectMVideoPackageInteractor(instance, videoPackageUseCaseProvider.get());
  }

  /**
   * Forwards the providers unchanged to the constructor, in the same order.
   */
  public static MembersInjector<NewstreamFragment> create(
      Provider<NewstreamAdProvider> mNewstreamAdProvider,
      Provider<AdvertConfigurationProvider> mAdvertConfigurationProvider,
      Provider<FeatureConfigurationProvider> mFeatureConfigurationProvider,
      Provider<AdvertStatusProvider> mAdStatusProvider,
      Provider<VideoPackageUseCase> mVideoPackageInteractorProvider) {
    return new NewstreamFragment_MembersInjector(
        mNewstreamAdProvider, 
        mAdvertConfigurationProvider, 
        mFeatureConfigurationProvider,
        mAdStatusProvider, 
        mVideoPackageInteractorProvider);
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment.mAdStatus")
  public static void injectMAdStatus(
      NewstreamFragment instance, AdvertStatusProvider mAdStatus) {
    // The helpers do no null check, so whatever the provider returns, null included, is stored as
    // is. This value is what loadAds passes to the ad provider.
    instance.advertStatusProvider = mAdStatus;
  }

  @InjectedFieldSignature(
      "bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment.mAdvertConfigurationProvider")
  public static void injectMAdvertConfigurationProvider(
      NewstreamFragment instance,
      AdvertConfigurationProvider mAdvertConfigurationProvider) {
    // Supplies the advert configuration that loadAds passes along with the items.
    instance.advertConfigurationProvider = mAdvertConfigurationProvider;
  }

  @InjectedFieldSignature(
      "bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment.mFeatureConfigurationProvider")
  public static void injectMFeatureConfigurationProvider(
      NewstreamFragment instance,
      FeatureConfigurationProvider mFeatureConfigurationProvider) {
    instance.featureConfigurationProvider = mFeatureConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment.mNewstreamAdProvider")
  public static void injectMNewstreamAdProvider(
      NewstreamFragment instance, NewstreamAdProvider mNewstreamAdProvider) {
    // Used for loading ads, recording impressions on page selection and resetting on back.
    instance.newstreamAdProvider = mNewstreamAdProvider;
  }

  @InjectedFieldSignature(
      "bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment.mVideoPackageInteractor")
  public static void injectMVideoPackageInteractor(
      NewstreamFragment instance, VideoPackageUseCase mVideoPackageInteractor) {
    // Used by fetchVideoPackage when neither arguments nor saved state held items.
    instance.videoPackageUseCase = mVideoPackageInteractor;
  }
}
