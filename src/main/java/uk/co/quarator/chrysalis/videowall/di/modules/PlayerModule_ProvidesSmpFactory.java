/*
 * Builds the SMP player object from a Context, an SmpAgentConfig and a
 * UserInteractionStatisticsProvider by delegating to PlayerModule.INSTANCE.providesSmp. get pulls
 * all three from their providers and passes them to the static providesSmp method. The static
 * method also serves callers that already hold the three values.
 */
package uk.co.quarator.chrysalis.videowall.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;

/**
 * Carries the activity scope name, and the video wall component wraps this factory in DoubleCheck,
 * so the module builds the SMP once per component.
 */
@ScopeMetadata("uk.co.quarator.chrysalis.core.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlayerModule_ProvidesSmpFactory implements Factory<SMP> {
  private final Provider<Context> contextProvider;

  private final Provider<SmpAgentConfig> smpAgentConfigProvider;

  // Each of the three providers comes straight from the CoreComponent in the video wall component.
  private final Provider<UserInteractionStatisticsProvider> userInteractionStatisticsProviderProvider;

  public PlayerModule_ProvidesSmpFactory(
      Provider<Context> contextProvider,
      Provider<SmpAgentConfig> smpAgentConfigProvider,
      Provider<UserInteractionStatisticsProvider> userInteractionStatisticsProviderProvider) {
    this.contextProvider = contextProvider;
    this.smpAgentConfigProvider = smpAgentConfigProvider;
    this.userInteractionStatisticsProviderProvider = userInteractionStatisticsProviderProvider;
  }

  @Override
  public SMP get() {
    // All three dependencies are fetched again on every call, so this factory on its own would
    // build a new SMP each time.
    return providesSmp(contextProvider.get(), smpAgentConfigProvider.get(), userInteractionStatisticsProviderProvider.get());
  }

  public static PlayerModule_ProvidesSmpFactory create(Provider<Context> contextProvider,
      Provider<SmpAgentConfig> smpAgentConfigProvider,
      Provider<UserInteractionStatisticsProvider> userInteractionStatisticsProviderProvider) {
    return new PlayerModule_ProvidesSmpFactory(contextProvider, smpAgentConfigProvider, userInteractionStatisticsProviderProvider);
  }

  public static SMP providesSmp(Context context, SmpAgentConfig smpAgentConfig,
      UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
    // A null SMP from the module throws NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.providesSmp(context, smpAgentConfig, userInteractionStatisticsProvider));
  }
}
