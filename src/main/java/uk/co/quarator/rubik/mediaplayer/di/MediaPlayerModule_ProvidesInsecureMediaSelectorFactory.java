package uk.co.quarator.rubik.mediaplayer.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MediaPlayerModule_ProvidesInsecureMediaSelectorFactory implements Factory<String> {
  @Override
  public String get() {
    return providesInsecureMediaSelector();
  }

  public static MediaPlayerModule_ProvidesInsecureMediaSelectorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String providesInsecureMediaSelector() {
    return Preconditions.checkNotNullFromProvides(MediaPlayerModule.providesInsecureMediaSelector());
  }

  private static final class InstanceHolder {
    private static final MediaPlayerModule_ProvidesInsecureMediaSelectorFactory INSTANCE = new MediaPlayerModule_ProvidesInsecureMediaSelectorFactory();
  }
}
