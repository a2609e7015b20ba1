/*
 * Builds the SMP instance by passing a Context, an SmpAgentConfig, a
 * UserInteractionStatisticsProvider and a set of PlayoutWindow plugin factories to
 * MediaPlayerModule.providesSMP. The constructor and create only hold the four providers, and none
 * is resolved until get runs. get hands the resolved values to the static providesSMP, which
 * callers that already hold the values can also use directly. The factory keeps no result of its
 * own between calls.
 */
package uk.co.quarator.rubik.mediaplayer.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

/**
 * Unscoped itself; the component wraps it in DoubleCheck, as the binding is a singleton.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaPlayerModule_ProvidesSMPFactory implements Factory<SMP> {
  private final Provider<Context> contextProvider;

  private final Provider<SmpAgentConfig> smpAgentConfigProvider;

  private final Provider<UserInteractionStatisticsProvider> userInteractionStatisticsProvider;

  private final Provider<Set<PlayoutWindow.PluginFactory>> pluginsProvider;

  public MediaPlayerModule_ProvidesSMPFactory(Provider<Context> contextProvider,
      Provider<SmpAgentConfig> smpAgentConfigProvider,
      Provider<UserInteractionStatisticsProvider> userInteractionStatisticsProvider,
      Provider<Set<PlayoutWindow.PluginFactory>> pluginsProvider) {
    this.contextProvider = contextProvider;
    this.smpAgentConfigProvider = smpAgentConfigProvider;
    this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
    this.pluginsProvider = pluginsProvider;
  }

  @Override
  public SMP get() {
    // All four providers are queried on every call, in argument order, before the module method
    // runs.
    return providesSMP(contextProvider.get(), smpAgentConfigProvider.get(), userInteractionStatisticsProvider.get(), pluginsProvider.get());
  }

  // Static counterpart of the constructor; like it, this resolves none of the providers.
  public static MediaPlayerModule_ProvidesSMPFactory create(Provider<Context> contextProvider,
      Provider<SmpAgentConfig> smpAgentConfigProvider,
      Provider<UserInteractionStatisticsProvider> userInteractionStatisticsProvider,
      Provider<Set<PlayoutWindow.PluginFactory>> pluginsProvider) {
    return new MediaPlayerModule_ProvidesSMPFactory(contextProvider, smpAgentConfigProvider, userInteractionStatisticsProvider, pluginsProvider);
  }

  public static SMP providesSMP(Context context, SmpAgentConfig smpAgentConfig,
      UserInteractionStatisticsProvider userInteractionStatisticsProvider,
      Set<PlayoutWindow.PluginFactory> plugins) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so no null SMP reaches a caller.
    return Preconditions.checkNotNullFromProvides(MediaPlayerModule.providesSMP(context, smpAgentConfig, userInteractionStatisticsProvider, plugins));
  }
}
