/*
 * Creates a VerticalVideoFragment from five providers: a view model factory, an image loader, an
 * agent config, an AV statistics provider factory and a user interaction statistics provider. The
 * constructor and create only store the providers. get pulls one value from each and passes them
 * through newInstance to the fragment constructor, so every get makes a new fragment. The static
 * newInstance lets a caller that already holds the five values build a fragment without providers.
 */
package uk.co.quarator.chrysalis.verticalvideo.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.rubik.imageloader.ImageLoader;
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory;
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerticalVideoFragment_Factory implements Factory<VerticalVideoFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<SmpAgentConfig> smpAgentConfigProvider;

  private final Provider<AVStatisticsProviderFactory> avStatisticsProviderFactoryProvider;

  private final Provider<UserInteractionStatisticsProvider> userInteractionStatisticsProvider;

  // Stores the providers without calling them, so no dependency is resolved until get.
  public VerticalVideoFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<SmpAgentConfig> smpAgentConfigProvider,
      Provider<AVStatisticsProviderFactory> avStatisticsProviderFactoryProvider,
      Provider<UserInteractionStatisticsProvider> userInteractionStatisticsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.smpAgentConfigProvider = smpAgentConfigProvider;
    this.avStatisticsProviderFactoryProvider = avStatisticsProviderFactoryProvider;
    this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
  }

  @Override
  public VerticalVideoFragment get() {
    // Arguments are fetched left to right, in constructor order. If any provider throws, for
    // instance a bridge provider whose CoreComponent accessor returned null, no fragment is
    // created. In DaggerVerticalVideoComponent only the view model factory is cached, so the other
    // four values are looked up again for each fragment.
    return newInstance(viewModelFactoryProvider.get(), imageLoaderProvider.get(), smpAgentConfigProvider.get(), avStatisticsProviderFactoryProvider.get(), userInteractionStatisticsProvider.get());
  }

  public static VerticalVideoFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<SmpAgentConfig> smpAgentConfigProvider,
      Provider<AVStatisticsProviderFactory> avStatisticsProviderFactoryProvider,
      Provider<UserInteractionStatisticsProvider> userInteractionStatisticsProvider) {
    return new VerticalVideoFragment_Factory(viewModelFactoryProvider, imageLoaderProvider, smpAgentConfigProvider, avStatisticsProviderFactoryProvider, userInteractionStatisticsProvider);
  }

  public static VerticalVideoFragment newInstance(ViewModelFactory viewModelFactory,
      ImageLoader imageLoader, SmpAgentConfig smpAgentConfig,
      AVStatisticsProviderFactory avStatisticsProviderFactory,
      UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
    // Parameter order mirrors the fragment constructor, and get and create follow the same order,
    // so adding a dependency means changing all three together.
    return new VerticalVideoFragment(viewModelFactory, imageLoader, smpAgentConfig, avStatisticsProviderFactory, userInteractionStatisticsProvider);
  }
}
