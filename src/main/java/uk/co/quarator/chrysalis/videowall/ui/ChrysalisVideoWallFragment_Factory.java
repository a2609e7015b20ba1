/*
 * Builds ChrysalisVideoWallFragment objects through constructor injection, giving each one a
 * ViewModelFactory, a VideoWallPlayer and a VideoWallAdapter from three providers. get() resolves
 * the three in constructor order and delegates to newInstance. create() only wraps the providers
 * without resolving anything.
 */
package uk.co.quarator.chrysalis.videowall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoWallPlayer;
import uk.co.quarator.chrysalis.videowall.ui.adapter.VideoWallAdapter;

/**
 * No scope is recorded and no instance is kept, so each get() call yields a distinct fragment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChrysalisVideoWallFragment_Factory implements Factory<ChrysalisVideoWallFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<VideoWallPlayer> playerProvider;

  private final Provider<VideoWallAdapter> adapterProvider;

  public ChrysalisVideoWallFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<VideoWallPlayer> playerProvider, Provider<VideoWallAdapter> adapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.playerProvider = playerProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ChrysalisVideoWallFragment get() {
    // The player and the adapter come from separate providers. This factory does not link them, so
    // whether they share one VideoWallPlayer depends only on how those providers are bound.
    return newInstance(viewModelFactoryProvider.get(), playerProvider.get(), adapterProvider.get());
  }

  public static ChrysalisVideoWallFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<VideoWallPlayer> playerProvider,
      Provider<VideoWallAdapter> adapterProvider) {
    return new ChrysalisVideoWallFragment_Factory(viewModelFactoryProvider, playerProvider, adapterProvider);
  }

  public static ChrysalisVideoWallFragment newInstance(ViewModelFactory viewModelFactory,
      VideoWallPlayer player, VideoWallAdapter adapter) {
    return new ChrysalisVideoWallFragment(viewModelFactory, player, adapter);
  }
}
