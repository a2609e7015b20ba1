/*
 * Produces a MediaPlayerOption from the PreferencesRepository: get reads the repository from its
 * provider and passes it through the static provideMediaPlayerOption to the CoreModule singleton.
 * As the factory is unscoped, each injection point gets the result of a fresh module call, built
 * from the repository the provider gives at that moment.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.rubik.mediaplayer.MediaPlayerOption;

/**
 * Unscoped: each get() asks the module for a new instance; nothing in this factory caches.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreModule_ProvideMediaPlayerOptionFactory implements Factory<MediaPlayerOption> {
  // The repository is requested on each get, not stored, so a change in what the provider returns
  // is seen by the next call.
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public CoreModule_ProvideMediaPlayerOptionFactory(Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public MediaPlayerOption get() {
    return provideMediaPlayerOption(preferencesRepositoryProvider.get());
  }

  public static CoreModule_ProvideMediaPlayerOptionFactory create(Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new CoreModule_ProvideMediaPlayerOptionFactory(preferencesRepositoryProvider);
  }

  public static MediaPlayerOption provideMediaPlayerOption(PreferencesRepository preferencesRepository) {
    // A null result from the module ends in a NullPointerException here rather than an injected
    // null.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideMediaPlayerOption(preferencesRepository));
  }
}
